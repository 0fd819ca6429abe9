package app.callbacks2;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.EndlessScrollListener;

/**
 * Paging of the search dialogs' result grids: kind 7 is the FH dialog (app.ui.SearchFragment),
 * kind 13 the FS dialog (app.handlers2.SearchFragment). At the end of the grid the next page loads.
 */
public final class ItemClickHandler extends EndlessScrollListener {
    public final Object fragment;
    public final int kind;

    public ItemClickHandler(Object fragment, GridLayoutManager layoutManager, int kind) {
        super(layoutManager);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void loadMoreItems() {
        if (kind == 7) {
            app.ui.SearchFragment f = (app.ui.SearchFragment) fragment;
            f.isRefreshing = true;
            f.pageNumber++;
            f.progressBar.setVisibility(View.VISIBLE);
            app.ui.SearchFragment.fetchPage(f);
        } else {
            app.handlers2.SearchFragment f = (app.handlers2.SearchFragment) fragment;
            f.isBusy = true;
            f.pageNumber++;
            f.progressBar.setVisibility(View.VISIBLE);
            app.handlers2.SearchFragment.loadResults(f);
        }
    }

    /** FH stops at an empty page (isFinished); FS when ActionRunnable 12 marks isLoading. */
    @Override
    public boolean isLastPage() {
        return kind == 7 ? ((app.ui.SearchFragment) fragment).isFinished
                : ((app.handlers2.SearchFragment) fragment).isLoading;
    }

    @Override
    public boolean isLoading() {
        return kind == 7 ? ((app.ui.SearchFragment) fragment).isRefreshing
                : ((app.handlers2.SearchFragment) fragment).isBusy;
    }
}
