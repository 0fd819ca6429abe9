/*
 * Updates a SearchActivity_JO, held as a ScrapeCallback's context, once its results list has been
 * filled. Mode 0 hides the spinner and loading view. It then either builds an ItemAdapter over the
 * results and attaches it with the activity's layoutManager, or shows the empty text. Any other
 * mode only hides the progress bar and shows the empty text when there are no results.
 */
package app.obretec.video;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_JO.Activity.SearchActivity_JO;

import app.ads.ScrapeCallback;
import app.home.banner.ItemAdapter;

public final class SearchLoadRunnable implements Runnable {
    public final int mode;
    public final ScrapeCallback holder;

    public SearchLoadRunnable(ScrapeCallback scrapeCallback, int mode) {
        this.mode = mode;
        this.holder = scrapeCallback;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ScrapeCallback scrapeCallback = this.holder;
        switch (mode) {
            case 0:
                ((SearchActivity_JO) scrapeCallback.context).progressBar.setVisibility(8);
                SearchActivity_JO searchActivity_JO = (SearchActivity_JO) scrapeCallback.context;
                searchActivity_JO.loadingView.setVisibility(8);
                if (!searchActivity_JO.results.isEmpty()) {
                    // A new adapter is built on each non-empty run over the activity's own results
                    // list, with 16 as ItemAdapter's second argument.
                    searchActivity_JO.adapter = new ItemAdapter(searchActivity_JO, 16, searchActivity_JO.results);
                    searchActivity_JO.progressBar.setVisibility(8);
                    searchActivity_JO.emptyText.setVisibility(8);
                    searchActivity_JO.recyclerView.setLayoutManager(searchActivity_JO.layoutManager);
                    searchActivity_JO.recyclerView.setAdapter(searchActivity_JO.adapter);
                    return;
                }
                // With no results, emptyText shows the R.string.fav text and becomes visible.
                searchActivity_JO.emptyText.setText(searchActivity_JO.getResources().getString(R.string.fav));
                searchActivity_JO.emptyText.setVisibility(0);
                searchActivity_JO.progressBar.setVisibility(8);
                return;
            default:
                ((SearchActivity_JO) scrapeCallback.context).progressBar.setVisibility(8);
                SearchActivity_JO searchActivity_JO2 = (SearchActivity_JO) scrapeCallback.context;
                // Unlike mode 0, this path leaves loadingView and the recycler view untouched.
                if (searchActivity_JO2.results.isEmpty()) {
                    searchActivity_JO2.emptyText.setText(searchActivity_JO2.getResources().getString(R.string.fav));
                    searchActivity_JO2.emptyText.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
