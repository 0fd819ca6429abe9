/*
 * Ends paging on the search screen when a fetch produces nothing more: both modes set isLastPage
 * and hide both spinners. Mode 0 also shows the empty-state text when no items were collected at
 * all.
 */
package app.callbacks;

import android.view.View;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_PO.Activity.SearchActivity_PO;
import app.ui.tasks.ScrapeCallback;

public final class SearchUpdateRunnable implements Runnable {
    public final int mode;
    public final ScrapeCallback holder;

    public SearchUpdateRunnable(ScrapeCallback holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int m = mode;
        ScrapeCallback h = holder;
        switch (m) {
            case 0: {
                // getClass() makes a null holder fail with NullPointerException before the log
                // line.
                h.getClass();
                System.out.println("Empty JSON array");

                SearchActivity_PO a = (SearchActivity_PO) h.context;

                a.isLastPage = true;
                a.progressBar.setVisibility(View.GONE);
                a.loadMoreProgress.setVisibility(View.GONE);

                // Show the empty message when nothing was found
                if (a.items.isEmpty()) {

                    a.emptyText.setText(a.getResources().getString(R.string.fav));
                    a.emptyText.setVisibility(View.VISIBLE);

                }
                break;
            }
            // Every mode other than 0 ends paging the same way but never shows the empty text.
            default: {
                h.getClass();
                System.out.println("ELSE");

                SearchActivity_PO a = (SearchActivity_PO) h.context;

                a.isLastPage = true;
                a.progressBar.setVisibility(View.GONE);
                a.loadMoreProgress.setVisibility(View.GONE);

                break;
            }
        }
    }
}
