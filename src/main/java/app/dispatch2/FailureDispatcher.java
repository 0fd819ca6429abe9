package app.dispatch2;

import android.view.View;

import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;

import app.ads.ScrapeCallback;

/**
 * Server_Activity_SV's request failed (ScrapeCallback kind 15 posts kind 19): the spinner stops
 * and the check panel with its retry button shows.
 */
public final class FailureDispatcher implements Runnable {
    public final ScrapeCallback callback;
    public final int kind;

    public FailureDispatcher(ScrapeCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Server_Activity_SV activity = (Server_Activity_SV) callback.context;
        activity.progressAnimation.setVisibility(View.GONE);
        Server_Activity_SV.showServerList(activity);
    }
}
