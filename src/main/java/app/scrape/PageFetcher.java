package app.scrape;

import delegates.DelegateCallback;

/**
 * App page extractor (no library class): PageFetcher(kind).fetch(url, callback) fetches the host
 * page with itself as referer, unpacks its packed script and hands the video links to the callback,
 * as delegates.DelegateCallback does. kind (the caller's host number) is kept for the log.
 */
public final class PageFetcher {
    public final int kind;

    public PageFetcher(int kind) {
        this.kind = kind;
    }

    public void fetch(String url, Object callback) {
        new DelegateCallback(null).fetchPage(url, callback);
    }
}
