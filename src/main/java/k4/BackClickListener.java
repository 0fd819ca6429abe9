/*
 * Click handler that closes the Episeod_Activity_HB it holds whenever its view is clicked.
 */
package k4;

import android.view.View;

import com.app.cimacloud.Server_HB.Activity.Episeod_Activity_HB;

/** Back arrow of Episeod_Activity_HB (kind 0): closes the screen. */
public final class BackClickListener implements View.OnClickListener {
    public final Episeod_Activity_HB activity;
    public final int kind;

    public BackClickListener(Episeod_Activity_HB activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // finish ends this activity, much as the system back action would.
        activity.finish();
    }
}
