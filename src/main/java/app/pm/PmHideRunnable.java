/*
 * Runs on the UI thread, passing the callback's target to PmListFragment's static error display.
 */
package app.pm;

import app.ui.listeners.ResultCallback;

/** ResultCallback kind 7 failed (kind 1): PmListFragment shows its retry panel. */
public final class PmHideRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public PmHideRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Throws ClassCastException unless the callback's target is a PmListFragment.
        PmListFragment.showError((PmListFragment) callback.target);
    }
}
