package scraper;

import delegates.DelegateCallback;

/**
 * App page extractor of the SM server screen (no library class): PageFetcher(activity, callback,
 * kind); each fetchX fetches the host page (with the given referer, or the page itself), unpacks
 * its packed script and hands the video links to the callback, as delegates.DelegateCallback does.
 */
public final class PageFetcher {
    public final Object activity;
    public final Object callback;
    public final int kind;

    public PageFetcher(Object activity, Object callback, int kind) {
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    public void fetchSingle(String url) { new DelegateCallback(activity).fetchPage(url, callback); }
    public void fetchPair(String url, String referer) { new DelegateCallback(activity).loadEmbed(url, referer, callback); }
    public void fetchWithOrigin(String url, String origin) { new DelegateCallback(activity).loadEmbed(url, origin, callback); }
    public void fetchLinked(String url, String referer) { new DelegateCallback(activity).loadEmbed(url, referer, callback); }
}
