package delegates;

import java.util.ArrayList;

import extractors.DelegateCallbackAlt;
import resolvers.HostResolver;

/**
 * App host extractor of the RO and BO server screens (no library class): each fetchX / loadX
 * fetches a host page (with a referer: the page itself unless given), unpacks its packed script and
 * hands the video links to the callback through DelegateCallbackAlt.deliver (or its failure
 * method through DelegateCallbackAlt.fail), as scrapers.ScrapeClient does. The constructor
 * argument (always null at the call sites) is kept as owner.
 */
public final class DelegateCallback {
    public final Object owner;

    public DelegateCallback(Object owner) {
        this.owner = owner;
    }

    public void fetchEmbed(String url, Object callback) { links(url, url, callback); }
    public void fetchHost(String url, Object callback) { links(url, url, callback); }
    public void fetchPage(String url, Object callback) { links(url, url, callback); }
    public void fetchPlayer(String url, Object callback) { links(url, url, callback); }
    public void fetchSource(String url, Object callback) { links(url, url, callback); }
    public void fetchVideo(String url, Object callback) { links(url, url, callback); }
    public void fetchStream(String url, Object callback) { links(url, url, callback); }
    public void fetchMedia(String url, Object callback) { links(url, url, callback); }
    public void fetchMirror(String url, Object callback) { links(url, url, callback); }
    public void fetchServerInfo(String url, Object callback) { links(url, url, callback); }
    public void loadStreamSb(String url, Object callback) { links(url, url, callback); }

    /** The page at url + path (path joined with one "/"), with url as referer. */
    public void fetchWithPath(String url, String path, Object callback) {
        String base = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        String tail = path == null ? "" : path.startsWith("/") ? path : "/" + path;
        links(base + tail, url, callback);
    }

    /** An embed page fetched with the given referer. */
    public void loadEmbed(String url, String referer, Object callback) {
        links(url, referer, callback);
    }

    private static void links(String url, String referer, Object callback) {
        HostResolver.fetch(url, referer, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                DelegateCallbackAlt.fail(callback, "No video URL found");
            } else {
                DelegateCallbackAlt.deliver(callback, links, null);
            }
        }, error -> DelegateCallbackAlt.fail(callback, error));
    }
}
