package media;

import delegates.DelegateCallback;

/**
 * App host extractor of the SV server screen (no library class); the constructor argument (null
 * at the call sites) is kept as owner. Each resolve* fetches the host page (itself, or the given
 * page, as referer), unpacks its packed script and hands the video links to the callback
 * (DelegateCallbackAlt.deliver / fail, through delegates.DelegateCallback).
 */
public final class MediaClient {
    public final Object owner;
    private final DelegateCallback pages;

    public MediaClient(Object owner) {
        this.owner = owner;
        this.pages = new DelegateCallback(owner);
    }

    public void resolve(String url, Object callback) { pages.fetchPage(url, callback); }
    public void resolveWithReferer(String url, String referer, Object callback) { pages.loadEmbed(url, referer, callback); }
    public void resolveEmbed(String url, Object callback) { pages.fetchEmbed(url, callback); }
}
