package app.server.callbacks;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.EndlessScrollListener;
import app.ui2.SearchFragment;

/**
 * Paging of the SA search dialog (kind 1, app.ui2.SearchFragment): at the end of the grid the
 * next page of 42 results loads; searchEnabled marks the last page.
 */
public final class SpanListener extends EndlessScrollListener {
    public final SearchFragment fragment;
    public final int kind;

    public SpanListener(SearchFragment fragment, GridLayoutManager layoutManager, int kind) {
        super(layoutManager);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void loadMoreItems() {
        fragment.loading = true;
        fragment.page++;
        fragment.progressBar.setVisibility(View.VISIBLE);
        SearchFragment.loadPage(fragment);
    }

    @Override
    public boolean isLastPage() {
        return fragment.searchEnabled;
    }

    @Override
    public boolean isLoading() {
        return fragment.loading;
    }
}
