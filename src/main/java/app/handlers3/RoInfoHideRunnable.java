/*
 * Calls the static showLoadError with callback.target cast to Info_Activity_RO, so the cast throws
 * ClassCastException if target holds another type.
 */
package app.handlers3;

import com.app.cimacloud.Server_RO.Activity.Info_Activity_RO;

import app.ui.listeners.ResultCallback;

/** ResultCallback kind 10 failed (kind 1): Info_Activity_RO shows its retry layout. */
public final class RoInfoHideRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public RoInfoHideRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Info_Activity_RO.showLoadError((Info_Activity_RO) callback.target);
    }
}
