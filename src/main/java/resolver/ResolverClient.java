package resolver;

import java.util.ArrayList;

import extractors.DelegateCallbackAlt;
import resolvers.HostResolver;

/**
 * App host resolver of the DS server screen (no library class): each resolve* fetches the host
 * page (the page itself, or the given page, as referer), unpacks its packed script and hands the
 * video links with quality names to the DS callbacks ({@link #deliver} / {@link #fail}, also used
 * by mirror.MirrorClient and scraping.LinkResolver).
 */
public final class ResolverClient {

    public void resolve(String url, Object callback) { fetch(url, url, callback); }
    public void resolveFallback(String url, Object callback) { fetch(url, url, callback); }
    public void resolveWithReferer(String url, String referer, Object callback) { fetch(url, referer, callback); }
    /** Direct file hosts: the page is fetched without a referer. */
    public void resolveDirect(String url, Object callback) { fetch(url, null, callback); }

    public static void fetch(String url, String referer, Object callback) {
        HostResolver.fetch(url, referer, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                fail(callback, "No video URL found in " + url);
            } else {
                deliver(callback, links);
            }
        }, error -> fail(callback, error));
    }

    /** The links with names "جودة N" (one link: "جودة متوسطة") to the callback's list method. */
    public static void deliver(Object callback, ArrayList<String> links) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < links.size(); i++) {
            names.add(links.size() == 1 ? "جودة متوسطة" : "جودة " + (i + 1));
        }
        if (callback instanceof app.scrape.QualityListener) {
            ((app.scrape.QualityListener) callback).onResults(links, names);
        } else if (callback instanceof scrape.VideoListCallback) {
            ((scrape.VideoListCallback) callback).onResults(links, names);
        } else if (callback instanceof scrape.LinkPairsCallback) {
            ((scrape.LinkPairsCallback) callback).onResults(links, names);
        } else {
            DelegateCallbackAlt.deliver(callback, links, names);
        }
    }

    public static void fail(Object callback, String message) {
        if (callback instanceof app.scrape.QualityListener) {
            ((app.scrape.QualityListener) callback).onStart();
        } else if (callback instanceof scrape.VideoListCallback) {
            ((scrape.VideoListCallback) callback).onFailed();
        } else if (callback instanceof scrape.LinkPairsCallback) {
            ((scrape.LinkPairsCallback) callback).onError(message);
        } else {
            DelegateCallbackAlt.fail(callback, message);
        }
    }
}
