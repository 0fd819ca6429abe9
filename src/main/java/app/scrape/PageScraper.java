package app.scrape;

import android.content.Context;

/**
 * App page scraper, one class for several hosts: kind 1 Shofha file pages, kind 8 Goved download
 * pages (both as ScrapeHelper), and with an activity and callback the DoodStream flow.
 */
public final class PageScraper {

    public final int kind;
    public final Context activity;
    public final Object callback;

    public PageScraper(int kind) {
        this.kind = kind;
        this.activity = null;
        this.callback = null;
    }

    public PageScraper(Context activity, Object callback) {
        this.kind = -1;
        this.activity = activity;
        this.callback = callback;
    }

    /** DoodStream: resolves url with the given referer; the link goes to onVideoExtracted. */
    public void scrape(String url, String referer) {
        new DoodExtractor(activity, callback).fetch(url, referer);
    }

    /** Shofha: the page's video links go to onLinksFound, or onStart when there are none. */
    public <T extends StreamUrlListener & VideoListListener> void scrapeFilePage(String url, T callback) {
        new ScrapeHelper(kind).fetch(url, callback);
    }

    /** Goved: the unpacked player's file links go to onLinksFound, a failure to onError. */
    public <T extends StreamUrlListener & EmbedLinkListener> void scrapeDownloadPage(String url, T callback) {
        new ScrapeHelper(kind).fetchSources(url, callback);
    }
}
