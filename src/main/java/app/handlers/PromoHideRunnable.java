/*
 * Handles the failure of PromoFragment's config load. It casts callback.target to PromoFragment,
 * so the ResultCallback must hold a PromoFragment as target.
 */
package app.handlers;

import app.ui.listeners.ResultCallback;

/** ResultCallback kind 26 failed (kind 1): PromoFragment shows its retry panel. */
public final class PromoHideRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public PromoHideRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        PromoFragment.showError((PromoFragment) callback.target);
    }
}
