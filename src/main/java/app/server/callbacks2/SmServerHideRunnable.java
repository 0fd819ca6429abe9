package app.server.callbacks2;

import android.view.View;

import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;

import app.ui.listeners.ResultCallback;

/** The config for Server_Activity_SM could not be loaded (kind 1): the spinner stops and the retry panel shows. */
public final class SmServerHideRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public SmServerHideRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Server_Activity_SM activity = (Server_Activity_SM) callback.target;
        activity.loadingAnimation.setVisibility(View.GONE);
        Server_Activity_SM.showRetry(activity);
    }
}
