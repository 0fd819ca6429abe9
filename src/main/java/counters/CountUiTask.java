/*
 * Carries the entry count of one scraped page back to the screen held in the callback's context
 * and, when run, updates that screen by kind. The context is cast to the class the kind expects,
 * so a kind paired with another screen throws ClassCastException. Each branch changes views, so a
 * run must happen where views may be touched.
 */
package counters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_RO.Activity.Info_Activity_RO;
import com.app.cimacloud.Server_SA.Activity.List_Activity_SA;
import com.app.cimacloud.Server_SA.Activity.SearchActivity_SA;

import app.adapters.ListAdapter;
import app.ui.tasks.ScrapeCallback;
import app.ui2.SearchFragment;

/**
 * A count read by app.ui.tasks.ScrapeCallback, on the UI thread. Kind 14: Info_Activity_RO's
 * season count (countEps). Kinds 15 (List_Activity_SA), 16 (SearchActivity_SA) and 17 (the SA
 * search dialog): count is the number of entries on the page just read; the grid shows the cards
 * already added (none: R.string.fav), and a page without entries ends the paging.
 */
public final class CountUiTask implements Runnable {
    public final int count;
    public final int kind;
    public final ScrapeCallback callback;

    public CountUiTask(int count, int kind, ScrapeCallback callback) {
        this.count = count;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object context = callback.context;
        // Kind 17 and any value other than 14, 15 or 16 go to the default branch, which treats the
        // context as a SearchFragment.
        switch (kind) {
            // Kind 14 only stores the count as text (3 becomes "3") and touches no view.
            case 14:
                ((Info_Activity_RO) context).countEps = String.valueOf(count);
                return;
            case 15: {
                List_Activity_SA activity = (List_Activity_SA) context;
                // Clearing isLoading lets the next scroll ask for another page.
                activity.isLoading = false;
                // Only a count of 0 marks the last page, so any page with entries keeps paging on.
                activity.isLastPage = count == 0;
                activity.loadingView.setVisibility(View.GONE);
                activity.loadMoreProgress.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
                return;
            }
            case 16: {
                SearchActivity_SA activity = (SearchActivity_SA) context;
                activity.isLoading = false;
                activity.isLastPage = count == 0;
                activity.progressBar.setVisibility(View.GONE);
                activity.loadMoreProgress.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
                // This tests the whole searchList, not this page, so an empty second page after
                // earlier results keeps emptyText hidden.
                activity.emptyText.setVisibility(activity.searchList.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            default: {
                SearchFragment fragment = (SearchFragment) context;
                fragment.loading = false;
                // searchEnabled turns true only when the page held no entries.
                fragment.searchEnabled = count == 0;
                fragment.progressBar.setVisibility(View.GONE);
                fragment.progressAnimation.setVisibility(View.GONE);
                // pageItems is moved into items and then cleared, so a page is appended once and a
                // repeated run adds nothing new.
                fragment.items.addAll(fragment.pageItems);
                fragment.pageItems.clear();
                RecyclerView.Adapter adapter = fragment.resultsRecycler.getAdapter();
                // The first page sets the layout manager and a new adapter; later pages only
                // notify the adapter already set.
                if (adapter == null) {
                    fragment.resultsRecycler.setLayoutManager(fragment.gridLayoutManager);
                    fragment.resultsRecycler.setAdapter(new ListAdapter(fragment.k(), 0, fragment.items));
                } else {
                    adapter.notifyDataSetChanged();
                }
                fragment.errorText.setText(R.string.fav);
                // The R.string.fav text shows only while items is still empty.
                fragment.errorText.setVisibility(fragment.items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
