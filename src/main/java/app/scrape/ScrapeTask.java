package app.scrape;

import app.ads.DataLoadListener;
import http.HttpCall;

/**
 * The home-data loader (ScrapeWorker) as the info screens and home fragments start it:
 * start and execute both load the ApiResponse for the listener with a new client.
 */
public final class ScrapeTask extends ScrapeWorker {

    public ScrapeTask(int kind) {
        super(kind);
    }

    /** Loads the home data; the listener gets onDataLoaded or onError on a background thread. */
    public void start(DataLoadListener listener) {
        loadData(new HttpCall(), listener, 0);
    }

    /** The same load as start, under the name the home fragments call. */
    public void execute(DataLoadListener listener) {
        start(listener);
    }
}
