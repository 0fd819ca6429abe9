package app.scrape;

import android.content.Context;

/**
 * App embed-host scraper started by the PM screen (app.tasks.ServerCallback): the DoodStream flow
 * of DoodExtractor, the link going to the callback's onVideoExtracted.
 */
public final class HostScraper {

    public final Context activity;
    public final Object callback;

    public HostScraper(Context activity, Object callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Resolves url with the given referer. */
    public void scrape(String url, String referer) {
        new DoodExtractor(activity, callback).fetch(url, referer);
    }
}
