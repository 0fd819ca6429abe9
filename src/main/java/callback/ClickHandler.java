/*
 * Handles clicks on the SM server screen by kind. The retry kind first checks the active network:
 * when connected, it hides the retry panel and reloads the server list; when offline, it redraws
 * that panel with the no-connection icon and message.
 */
package callback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;

/** Server_Activity_SM clicks: 0 back (through the ad check of onBackPressed), 1 retry the server list. */
public final class ClickHandler implements View.OnClickListener {
    public final Server_Activity_SM activity;
    public final int kind;

    public ClickHandler(Server_Activity_SM activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 takes the retry path below, not only kind 1.
        if (kind == 0) {
            activity.onBackPressed();
            return;
        }
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null NetworkInfo, when there is no active network, counts as offline.
        if (info != null && info.isConnected()) {
            activity.checkLayout.setVisibility(View.GONE);
            Server_Activity_SM.loadServerList(activity);
        } else {
            activity.retryImage.setImageResource(R.drawable.baseline_wifi_off_24);
            activity.retryText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
            activity.checkLayout.setVisibility(View.VISIBLE);
        }
    }
}
