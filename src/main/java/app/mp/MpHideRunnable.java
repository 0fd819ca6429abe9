/*
 * Runs on the UI thread, passing the callback's target to MpListFragment's static error display.
 */
package app.mp;

import app.ui.listeners.ResultCallback;

/** ResultCallback kind 3 failed (kind 1): MpListFragment shows its retry panel. */
public final class MpHideRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public MpHideRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Throws ClassCastException unless the callback's target is an MpListFragment.
        MpListFragment.showError((MpListFragment) callback.target);
    }
}
