package app.video.links;

import android.view.View;

import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;

/**
 * Posted on the SV server screen when VudeoLinkCallbacks' config load failed (kind 1): the loader
 * goes and the screen's loading error shows (Server_Activity_SV.showLoadingError).
 */
public final class ReferrerCallback implements Runnable {
    public final VudeoLinkCallbacks owner;
    public final int kind;

    public ReferrerCallback(VudeoLinkCallbacks owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        Server_Activity_SV activity = owner.activity;
        activity.progressAnimation.setVisibility(View.GONE);
        Server_Activity_SV.showLoadingError(activity);
    }
}
