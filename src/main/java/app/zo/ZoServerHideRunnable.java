package app.zo;

import com.app.cimacloud.Server_ZO.Activity.Server_Activity_ZO;

import app.ui.listeners.ResultCallback;

/** The config for Server_Activity_ZO could not be loaded (kind 1): the retry layout shows. */
public final class ZoServerHideRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public ZoServerHideRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((Server_Activity_ZO) callback.target).showLoadError();
    }
}
