/*
 * Runs FavoritesFragment.showError on the callback's target, whatever its kind.
 */
package app.so;

import app.fragments.FavoritesFragment;

import app.ui.listeners.ResultCallback;

/** ResultCallback kind 23 failed (kind 1): FavoritesFragment shows its retry panel. */
public final class FavoritesHideRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public FavoritesHideRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The target is cast, so it must be a FavoritesFragment.
        FavoritesFragment.showError((FavoritesFragment) callback.target);
    }
}
