/*
 * Shows Info_Activity_ZO's load-error layout on the UI thread after the info request fails.
 */
package app.zo;

import com.app.cimacloud.Server_ZO.Activity.Info_Activity_ZO;

import app.ui.listeners.ResultCallback;

/** ResultCallback kind 28 failed (kind 1): Info_Activity_ZO shows its retry layout. */
public final class ZoInfoHideRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public ZoInfoHideRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // run does not read kind, so every run shows the error. callback.target must be an
        // Info_Activity_ZO.
        Info_Activity_ZO.showLoadError((Info_Activity_ZO) callback.target);
    }
}
