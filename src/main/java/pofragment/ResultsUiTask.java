package pofragment;

import android.view.View;

import com.app.cimacloud.R;

import app.home.GridListFragment;
import app.home.banner.ItemAdapter;
import app.ui.tasks.ScrapeCallback;

/**
 * UI step of ScrapeCallback kind 15 for the PO search panel (ResultsFragment), on the UI thread:
 * 0 the page was empty (paging ends, the empty text shows when nothing was loaded), 1 the page's
 * PoItems were added to itemList (the grid is bound the first time, refreshed after), 2 the
 * response was not a success and 3 it could not be parsed (the retry panel shows).
 */
public final class ResultsUiTask implements Runnable {
    public final ScrapeCallback callback;
    public final int kind;

    public ResultsUiTask(ScrapeCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        ResultsFragment fragment = (ResultsFragment) callback.context;
        fragment.progressBar.setVisibility(View.GONE);
        fragment.isLoading = false;
        switch (kind) {
            case 0:
                fragment.isLastPage = true;
                if (fragment.itemList.isEmpty()) {
                    fragment.emptyText.setText(fragment.q().getString(R.string.fav));
                    fragment.emptyText.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                fragment.emptyText.setVisibility(View.GONE);
                if (fragment.adapter == null) {
                    fragment.adapter = new ItemAdapter(fragment.k(), 25, fragment.itemList);
                    fragment.recyclerView.setLayoutManager(fragment.layoutManager);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
                break;
            default:
                GridListFragment.showError(fragment);
                break;
        }
    }
}
