/*
 * Casts the callback's target to Info_Activity_PO and calls its showError. If the target has any
 * other type, the cast throws ClassCastException.
 */
package app.callbacks;

import com.app.cimacloud.Server_PO.Activity.Info_Activity_PO;

import app.ui.listeners.ResultCallback;

/** ResultCallback kind 8 failed (kind 1): Info_Activity_PO shows its retry layout. */
public final class PoInfoHideRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public PoInfoHideRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Info_Activity_PO.showError((Info_Activity_PO) callback.target);
    }
}
