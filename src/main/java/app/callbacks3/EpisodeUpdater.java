/*
 * Updates the episode list screen held as the context of a ScrapeCallback, in one of two modes:
 * kind 0 swaps the progress bar for the error layout and wires its retry button, and any other
 * kind shows the loaded episodeList or the empty view.
 */
package app.callbacks3;

import android.view.View;

import com.app.cimacloud.Server_DS.Activity.Episeod_Activity_DS;

import app.home.banner.ListAdapterFactory;
import app.ads.ScrapeCallback;

public final class EpisodeUpdater implements Runnable {
    public final int kind;
    public final ScrapeCallback callback;

    public EpisodeUpdater(ScrapeCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ScrapeCallback scrapeCallback = this.callback;
        switch (i) {
            case 0:
                // The cast requires the callback's context to be an Episeod_Activity_DS; any other
                // context throws ClassCastException.
                Episeod_Activity_DS e = (Episeod_Activity_DS) scrapeCallback.context;
                e.progressBar.setVisibility(View.GONE);
                e.errorLayout.setVisibility(View.VISIBLE);
                e.retryButton.setOnClickListener(new EpisodeClickListener(e, 1));
                break;
            default:
                Episeod_Activity_DS e2 = (Episeod_Activity_DS) scrapeCallback.context;
                if (!e2.episodeList.isEmpty()) {
                    e2.emptyView.setVisibility(View.GONE); // إخفاء رسالة غير متوفر
                } else {
                    e2.emptyView.setVisibility(View.VISIBLE); // إظهار رسالة غير متوفر
                }
                // The adapter is built on the first update only and later runs just notify it, so
                // episodeList must be changed in place for new entries to appear.
                if (e2.adapter == null) {
                    e2.adapter = new ListAdapterFactory(e2, e2.episodeList, 3);
                    e2.recyclerView.setAdapter(e2.adapter);
                } else {
                    e2.adapter.notifyDataSetChanged();
                }
                e2.recyclerView.setLayoutManager(e2.layoutManager);
                e2.recyclerView.setHasFixedSize(true);
                e2.recyclerView.setVisibility(View.VISIBLE);
                e2.progressBar.setVisibility(View.GONE);
                break;
        }
    }
}
