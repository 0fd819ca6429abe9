/*
 * Runs on the UI thread to end a failed load: it hides the fragment's loadingView and then calls
 * FragmentConstants.onLoadFailed with that fragment. Both kinds do exactly the same work, and
 * FetchErrorHandler posts it with kind 1, which takes the default branch.
 */
package app.ui;

import android.view.View;

public final class HideProgressRunnable
        implements Runnable {
    public final int kind;
    public final FetchErrorHandler owner;

    public HideProgressRunnable(
            FetchErrorHandler owner,
            int kind) {
        this.kind =
                kind;
        this.owner =
                owner;
    }

    @Override
    public final void run() {

        switch ( kind ) {
            case 0: {
                owner.fragment
                        .loadingView.setVisibility ( View.GONE );
                FragmentConstants
                        .onLoadFailed ( owner.fragment );
                return;
            }
            default: {
                owner.fragment
                        .loadingView.setVisibility ( View.GONE );
                FragmentConstants
                        .onLoadFailed ( owner.fragment );
            }
        }
    }
}
