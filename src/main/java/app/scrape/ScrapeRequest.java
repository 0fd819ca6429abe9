package app.scrape;

import app.ads.DataLoadListener;
import http.HttpCall;

/**
 * The home-data loader (ScrapeWorker) as the animewitcher home fragment starts it: execute loads
 * the ApiResponse for the listener with a new client.
 */
public final class ScrapeRequest extends ScrapeWorker {

    public ScrapeRequest(int kind) {
        super(kind);
    }

    /** Loads the home data; the listener gets onDataLoaded or onError on a background thread. */
    public void execute(DataLoadListener listener) {
        loadData(new HttpCall(), listener, 0);
    }
}
