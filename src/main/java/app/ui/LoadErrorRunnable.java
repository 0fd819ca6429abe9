package app.ui;

import android.view.View;

/** FetchErrorHandler's config could not be loaded (kind 1): loading ends with the error panel. */
public final class LoadErrorRunnable implements Runnable {
    public final FetchErrorHandler owner;
    public final int kind;

    public LoadErrorRunnable(FetchErrorHandler owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.fragment.loadingView.setVisibility(View.GONE);
        FragmentConstants.onLoadFailed(owner.fragment);
    }
}
