/*
 * Connects the search activity's paging state to the scroll listener. isLoading and isLastPage
 * report the activity's loading and finished flags, and loadMoreItems moves the activity to the
 * next page and fetches it.
 */
package paging;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.cimacloud.Server_SV.Activity.SearchActivity_SV;

import app.ads.EndlessScrollListener;

/** Paging of SearchActivity_SV (kind 5): near the end of the grid the next results page is fetched. */
public final class PaginationListener extends EndlessScrollListener {
    public final SearchActivity_SV activity;
    public final int kind;

    public PaginationListener(SearchActivity_SV activity, GridLayoutManager layoutManager, int kind) {
        super(layoutManager);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void loadMoreItems() {
        // loading is set before the fetch so isLoading reports true from here on; then pageNumber
        // 1 becomes 2 and currentPage follows it before fetchResults is called.
        activity.loading = true;
        activity.pageNumber++;
        activity.currentPage = activity.pageNumber;
        activity.paginationProgress.setVisibility(View.VISIBLE);
        SearchActivity_SV.fetchResults(activity);
    }

    @Override
    public boolean isLastPage() {
        return activity.finished;
    }

    @Override
    public boolean isLoading() {
        return activity.loading;
    }
}
