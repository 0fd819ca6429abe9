/*
 * Updates a SearchActivity_BO's screen after a search finishes. Kind 0 attaches a new ItemAdapter
 * over the results to the RecyclerView, or shows the empty message when there are none. Any other
 * kind only hides the loading view and shows the empty message when the results are empty. Every
 * branch reads the activity from an ActivityHolder and changes views, so the runnable has to be
 * posted to the UI thread.
 */
package app.callbacks2;

import android.view.View;

import app.requests.ActivityHolder;
import app.home.banner.ItemAdapter;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_BO.Activity.SearchActivity_BO;

public final class SearchResultsRunnable implements Runnable {
    public final ActivityHolder searchHolder;
    public final int kind;

    public SearchResultsRunnable(ActivityHolder holder, int kind) {
        this.searchHolder = holder; this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((SearchActivity_BO) searchHolder.activity).loadingView.setVisibility(View.GONE);
                ((SearchActivity_BO) searchHolder.activity).emptyView.setVisibility(View.GONE);
                // A non-empty results list gets a fresh adapter on each run, replacing the
                // activity's adapter field, and the layout manager is attached before the adapter.
                if (!((SearchActivity_BO) searchHolder.activity).results.isEmpty()) {
                    ((SearchActivity_BO) searchHolder.activity).adapter = new ItemAdapter(((SearchActivity_BO) searchHolder.activity), 2, ((SearchActivity_BO) searchHolder.activity).results);
                    ((SearchActivity_BO) searchHolder.activity).loadingView.setVisibility(View.GONE);
                    ((SearchActivity_BO) searchHolder.activity).emptyText.setVisibility(View.GONE);
                    ((SearchActivity_BO) searchHolder.activity).recyclerView.setLayoutManager(((SearchActivity_BO) searchHolder.activity).layoutManager);
                    ((SearchActivity_BO) searchHolder.activity).recyclerView.setAdapter(((SearchActivity_BO) searchHolder.activity).adapter);
                } else {
                    ((SearchActivity_BO) searchHolder.activity).emptyText.setText(((SearchActivity_BO) searchHolder.activity).getResources().getString(R.string.fav));
                    ((SearchActivity_BO) searchHolder.activity).emptyText.setVisibility(View.VISIBLE);
                    ((SearchActivity_BO) searchHolder.activity).loadingView.setVisibility(View.GONE);
                }
                break;
            // This branch never creates or attaches an adapter, so when results exist the
            // RecyclerView keeps whatever it already showed.
            default:
                ((SearchActivity_BO) searchHolder.activity).loadingView.setVisibility(View.GONE);
                if (((SearchActivity_BO) searchHolder.activity).results.isEmpty()) {
                    ((SearchActivity_BO) searchHolder.activity).emptyText.setText(((SearchActivity_BO) searchHolder.activity).getResources().getString(R.string.fav));
                    ((SearchActivity_BO) searchHolder.activity).emptyText.setVisibility(View.VISIBLE);
                }
        }
    }
}
