/*
 * Hides the emptyView of the FavoritesFragment held as the CallbackDispatcher's target; both
 * branches of the kind switch do the same thing, so kind does not change the outcome.
 */
package app.detail;

import android.view.View;

import app.detail.async.CallbackDispatcher;

public final class HideViewRunnable implements Runnable {
    public final int kind;
    public final CallbackDispatcher owner;

    public HideViewRunnable(CallbackDispatcher type, int coord) {
        this.kind = coord;
        this.owner = type;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((FavoritesFragment) owner.target).emptyView.setVisibility(View.GONE);
                return;
            default:
                ((FavoritesFragment) owner.target).emptyView.setVisibility(View.GONE);
        }
    }
}
