/*
 * Applies the result of one page fetch to a List_Activity_PO, reached through the holder's
 * context; that context must be a List_Activity_PO or the cast fails. Mode 0 ends paging and hides
 * both spinners, and any other mode builds the adapter on the first run or appends a page on later
 * runs.
 */
package app.callbacks;

import android.view.View;

import app.home.banner.ItemAdapter;
import app.ui.tasks.ScrapeCallback;
import com.app.cimacloud.Server_PO.Activity.List_Activity_PO;

public final class ListUpdateRunnable implements Runnable {
    /**
     * Selects the branch: 0 means the fetch returned an empty array, and any other value means a
     * page was parsed into the activity's lists.
     */
    public final int mode;
    public final ScrapeCallback holder;

    public ListUpdateRunnable(ScrapeCallback holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int m = mode;
        ScrapeCallback h = holder;
        switch (m) {
            case 0: {
                // getClass() throws NullPointerException here if the holder is null, before
                // anything is logged.
                h.getClass();
                System.out.println("Empty JSON array []");

                List_Activity_PO a = (List_Activity_PO) h.context;

                a.isLastPage = true;
                a.progressBar.setVisibility(View.GONE);
                a.loadMoreProgress.setVisibility(View.GONE);
                break;
            }
            default: {
                List_Activity_PO a = (List_Activity_PO) h.context;

                a.progressBar.setVisibility(View.GONE);
                a.loadMoreProgress.setVisibility(View.GONE);

                // loadCount is incremented at the end of every non-zero run, so only the first
                // such run (count 1) installs the adapter. For example, on the second run the
                // count is 2 and the page is appended instead.
                if (a.loadCount == 1) {
                    // Initial Load
                    a.adapter = new ItemAdapter(a, 25, a.items);
                    a.recyclerView.setLayoutManager(a.layoutManager);
                    a.recyclerView.setAdapter(a.adapter);
                } else {
                    // Load More

                    if (a.currentPage != 1) {
                        a.adapter.addItems(a.pageItems);
                    }

                    if (a.currentPage >= a.totalPages) {
                        a.isLastPage = true; // Setting isLastPage to true
                    }

                    a.isLoading = false; // Resetting isLoading to false

                }

                a.loadCount++;
                break;
            }
        }
    }
}
