/*
 * One listener class serves two Server_Activity_SV buttons, selected by kind. Kind 0 goes back
 * through onBackPressed. Any other kind reloads the server JSON, but only while a network is
 * connected.
 */
package servers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;

/** Server_Activity_SV clicks: 0 back (through the ad check of onBackPressed), 1 retry the server list. */
public final class ButtonClickListener implements View.OnClickListener {
    public final Server_Activity_SV activity;
    public final int kind;

    public ButtonClickListener(Server_Activity_SV activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.onBackPressed();
            return;
        }
        // getActiveNetworkInfo returns null when there is no active network, so null is treated as
        // offline, the same as a disconnected network.
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // The retry panel is hidden before reloading. When offline it stays visible, showing
            // the no-connection icon and message.
            activity.checkLayout.setVisibility(View.GONE);
            Server_Activity_SV.loadServerJson(activity);
        } else {
            activity.retryImage.setImageResource(R.drawable.baseline_wifi_off_24);
            activity.retryText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
            activity.checkLayout.setVisibility(View.VISIBLE);
        }
    }
}
