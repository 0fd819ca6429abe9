package pages;

import delegates.DelegateCallback;

/**
 * App page extractor of the RO server screen (no library class): fetches a host page (with the
 * page itself, or the given page, as referer), unpacks its packed script and hands the video links
 * to the callback, as delegates.DelegateCallback does. extractors.RequestCallback also keeps an
 * instance as the fetcher that started its request.
 */
public final class PageFetcher {
    private final DelegateCallback pages = new DelegateCallback(null);

    public void load(String url, Object callback) { pages.fetchPage(url, callback); }
    public void loadEmbed(String url, Object callback) { pages.fetchEmbed(url, callback); }
    public void loadSource(String url, Object callback) { pages.fetchSource(url, callback); }

    public void loadWithReferer(String url, String referer, Object callback) {
        pages.loadEmbed(url, referer, callback);
    }
}
