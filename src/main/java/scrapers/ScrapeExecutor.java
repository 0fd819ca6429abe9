package scrapers;

import android.content.Context;

import app.scrape.DoodExtractor;
import app.scrape.DoodStreamCallback;
import extractors.DelegateCallbackAlt;

/**
 * App DoodStream starter of the RO screen (no library class): runs app.scrape.DoodExtractor on the
 * embed page and hands the final URL and name to the callback (scrape.MediaCallback.onVideoUrl).
 */
public final class ScrapeExecutor {

    public final Context activity;
    public final Object callback;

    public ScrapeExecutor(Context activity, Object callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Resolves the DoodStream link url fetched with the referer. */
    public void execute(String url, String referer) {
        Object target = callback instanceof scrape.MediaCallback
                ? (DoodStreamCallback) (videoUrl, name) -> ((scrape.MediaCallback) callback).onVideoUrl(videoUrl, name)
                : callback;
        new DoodExtractor(activity, target).fetch(url, referer);
    }
}
