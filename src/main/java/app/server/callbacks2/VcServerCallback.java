package app.server.callbacks2;

import android.util.Log;
import android.view.View;

import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;

/**
 * MultiTaskWorker kind 15 for the SM server list: the Vidshar links it finds join activity.items
 * ("سيرفر : VC", with this referer); when none is found the loading animation stops.
 */
public final class VcServerCallback {
    public final Server_Activity_SM activity;
    public final String referer;

    public VcServerCallback(Server_Activity_SM activity, String referer) {
        this.activity = activity;
        this.referer = referer;
    }

    public void onFailure() {
        Log.d("processVidshar", "no link in " + referer);
        activity.runOnUiThread(() -> activity.loadingAnimation.setVisibility(View.GONE));
    }
}
