package scraper;

import java.util.ArrayList;

import resolvers.HostResolver;
import scrape.FileReadyCallback;

/**
 * App host extractor of the SM screen (no library class): DelegateCallbackAlt(activity, kind,
 * callback). delegate fetches a player page and hands its links on (ScraperTask.deliver / fail);
 * delegateAlternate hands each link with its quality name to onFileReady (the EmbedWish kind).
 */
public final class DelegateCallbackAlt {
    public final Object activity;
    public final int kind;
    public final Object callback;

    public DelegateCallbackAlt(Object activity, int kind, Object callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
    }

    public void delegate(String url, String referer) {
        ScraperTask.fetch(url, referer, callback);
    }

    public void delegateAlternate(String url, String referer) {
        if (!(callback instanceof FileReadyCallback)) {
            ScraperTask.fetch(url, referer, callback);
            return;
        }
        HostResolver.fetch(url, referer, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                ScraperTask.fail(callback, "No video URL found in " + url);
            }
            for (int i = 0; i < links.size(); i++) {
                ((FileReadyCallback) callback).onFileReady(links.get(i), links.size() == 1 ? "جودة متوسطة" : "جودة " + (i + 1));
            }
        }, error -> ScraperTask.fail(callback, error));
    }
}
