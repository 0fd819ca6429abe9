/*
 * Scroll hook that asks a subclass for more items when a grid scrolls near its end. The subclass
 * supplies the loading and last-page state that block repeat requests.
 */
package app.ads;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c1_2;

public abstract class EndlessScrollListener extends c1_2 {

    public final GridLayoutManager layoutManager;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void b(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // This fires when the visible range reaches the last item: for example, 6 visible from
        // position 14 of 20 gives 20 >= 20. It is skipped while loading, on the last page, when no
        // item is visible (position -1), or with fewer than 10 items.
        if (!isLoading() && !isLastPage() &&
                (visibleItemCount + firstVisibleItemPosition >= totalItemCount) &&
                firstVisibleItemPosition >= 0 && totalItemCount >= 10) {
            loadMoreItems();
        }
    }

    public abstract void loadMoreItems();
    public abstract boolean isLastPage();
    public abstract boolean isLoading();
}
