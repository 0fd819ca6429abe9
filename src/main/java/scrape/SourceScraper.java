package scrape;

import android.content.Context;

import app.scrape.DoodExtractor;

/**
 * DoodStream scraper of the BO server screen (no library class): loadVoeLink(url, referer) resolves
 * the embed page's pass_md5 link (app.scrape.DoodExtractor) and hands the video URL to the
 * callback's onDoodStreamLinkExtracted.
 */
public final class SourceScraper {

    public final Context activity;
    public final Object callback;

    public SourceScraper(Context activity, Object callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void loadVoeLink(String url, String referer) {
        new DoodExtractor(activity, callback).fetch(url, referer);
    }
}
