package api;

import delegates.DelegateCallback;

/**
 * App host extractor of the SM and SO server screens (no library class), the same work as
 * delegates.DelegateCallback under the names these screens call: each method fetches a host page
 * (with the page itself, or the given page, as referer), unpacks its packed script and hands the
 * video links to the callback (extractors.DelegateCallbackAlt.deliver / fail).
 */
public final class ApiClient {
    public final Object owner;
    private final DelegateCallback pages;

    public ApiClient(Object owner) {
        this.owner = owner;
        this.pages = new DelegateCallback(owner);
    }

    public void fetchEmbed(String url, Object callback) { pages.fetchEmbed(url, callback); }
    public void fetchSource(String url, Object callback) { pages.fetchSource(url, callback); }
    public void fetchPlayer(String url, Object callback) { pages.fetchPlayer(url, callback); }
    public void fetchStream(String url, Object callback) { pages.fetchStream(url, callback); }
    public void fetchPlaylist(String url, Object callback) { pages.fetchPage(url, callback); }
    public void fetchDirect(String url, Object callback) { pages.fetchVideo(url, callback); }
    public void extractVideo(String url, Object callback) { pages.fetchVideo(url, callback); }
    public void extractStream(String url, Object callback) { pages.fetchStream(url, callback); }
    public void extractSource(String url, Object callback) { pages.fetchSource(url, callback); }
    public void extractFile(String url, Object callback) { pages.fetchHost(url, callback); }
    public void extractLink(String url, Object callback) { pages.fetchPage(url, callback); }
    public void extractMedia(String url, Object callback) { pages.fetchMedia(url, callback); }
    public void extractWithReferer(String url, String referer, Object callback) { pages.loadEmbed(url, referer, callback); }

    /** The page fetched with referer as its Referer. */
    public void fetchWithReferer(String url, String referer, Object callback) {
        pages.loadEmbed(url, referer, callback);
    }
}
