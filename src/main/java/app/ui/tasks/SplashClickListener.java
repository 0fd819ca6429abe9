/*
 * Click handler for the splash screen whose action depends on a case id. Id 0 starts a new
 * instance of the splash activity and finishes the current one, so the screen restarts, while any
 * other id opens a fixed web address through whichever app handles the standard ACTION_VIEW
 * intent.
 */
package app.ui.tasks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.cimacloud.Server_MO.Activity.Splach_Screen;

public final class SplashClickListener implements View.OnClickListener {
    public final int caseId;
    public final Splach_Screen host;

    public SplashClickListener(Splach_Screen instance, int i) {
        this.caseId = i;
        this.host = instance;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        Splach_Screen instance = this.host;
        switch (i) {
            case 0:
                int i_1 = Splach_Screen.screenState;
                Intent intent = new Intent(instance, Splach_Screen.class);
                instance.startActivity(intent);
                // Finishing after startActivity removes the old instance, so back navigation does
                // not return to it.
                instance.finish();
                return;
            default:
                int i_2 = Splach_Screen.screenState;
                String uriUrl = "https://site.example/";
                instance.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uriUrl)));
                return;
        }
    }
}
