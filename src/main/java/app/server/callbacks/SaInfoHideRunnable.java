/*
 * Shows Info_Activity_SA's load error, taking the screen from the callback's target.
 */
package app.server.callbacks;

import com.app.cimacloud.Server_SA.Activity.Info_Activity_SA;

import app.ui.listeners.ResultCallback;

/** ResultCallback kind 12 failed (kind 1): Info_Activity_SA shows its retry layout. */
public final class SaInfoHideRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public SaInfoHideRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The cast assumes the callback's target is an Info_Activity_SA; kind is never consulted.
        Info_Activity_SA.showLoadError((Info_Activity_SA) callback.target);
    }
}
