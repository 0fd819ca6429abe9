package app.home.banner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "تحميل" button of the install-player dialog (DownloadClickListener, kind 7): opens the player's
 * Google Play page, in the Play Store app when there is one, else in the browser.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final String packageName;
    public final Activity activity;
    public final int kind;

    public DialogButtonListener(String packageName, Activity activity, int kind) {
        this.packageName = packageName;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
