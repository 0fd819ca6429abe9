package app.server.callbacks2;

import com.app.cimacloud.Server_SM.Activity.Info_Activity_SM;

import app.ui.listeners.ResultCallback;

/** The home marker or config for Info_Activity_SM could not be loaded (kind 1): the retry layout shows. */
public final class SmInfoHideRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public SmInfoHideRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Info_Activity_SM.showError((Info_Activity_SM) callback.target);
    }
}
