package scraper;

import android.util.Log;

import java.util.ArrayList;

import extractors.DelegateCallbackAlt;
import resolvers.HostResolver;
import scrape.FilmSourceListener;
import scrape.ListFetchCallback;

/**
 * App host extractor of the SM server screen (no library class): ScraperTask(activity, kind,
 * callback). Each start* fetches the host page (the page itself, or the given page, as referer),
 * unpacks its packed script and hands the video links to the callback; {@link #deliver} and
 * {@link #fail} are shared by the SM screen's other extractors.
 */
public final class ScraperTask {
    public final Object activity;
    public final int kind;
    public final Object callback;

    public ScraperTask(Object activity, int kind, Object callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
    }

    public void start(String url) {
        fetch(url, url, callback);
    }

    public void startWithReferer(String url, String referer) {
        fetch(url, referer, callback);
    }

    /** The page with its origin (scheme and host of origin) as referer. */
    public void startWithOrigin(String url, String origin) {
        try {
            java.net.URI uri = new java.net.URI(origin);
            if (uri.getScheme() != null && uri.getHost() != null) {
                origin = uri.getScheme() + "://" + uri.getHost() + "/";
            }
        } catch (java.net.URISyntaxException e) {
            Log.w("ScraperTask", "origin kept as given: " + origin);
        }
        fetch(url, origin, callback);
    }

    /** Direct file hosts: the page is fetched without a referer. */
    public void startDirect(String url) {
        fetch(url, null, callback);
    }

    /** Fetches url with referer; its video links go to deliver, none or a failure to fail. */
    public static void fetch(String url, String referer, Object callback) {
        HostResolver.fetch(url, referer, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                fail(callback, "No video URL found in " + url);
            } else {
                deliver(callback, links, null);
            }
        }, error -> fail(callback, error));
    }

    /**
     * Hands links to the SM callbacks: the list to onListReady (ListUrlCallback), the first link
     * to onExtractedUrl or the list to onUrlListReady (FilmUrlCallback); any other callback
     * through DelegateCallbackAlt.deliver.
     */
    public static void deliver(Object callback, ArrayList<String> links, ArrayList<String> labels) {
        if (callback instanceof ListFetchCallback) {
            ((ListFetchCallback) callback).onListReady(links);
        } else if (callback instanceof FilmSourceListener) {
            if (links.size() == 1) {
                ((FilmSourceListener) callback).onExtractedUrl(links.get(0));
            } else {
                ((FilmSourceListener) callback).onUrlListReady(links);
            }
        } else {
            DelegateCallbackAlt.deliver(callback, links, labels);
        }
    }

    /** Reports a failure to onFetchFailed of the SM callbacks, else through DelegateCallbackAlt.fail. */
    public static void fail(Object callback, String message) {
        if (callback instanceof ListFetchCallback) {
            Log.e("ScraperTask", message);
            ((ListFetchCallback) callback).onFetchFailed();
        } else if (callback instanceof FilmSourceListener) {
            Log.e("ScraperTask", message);
            ((FilmSourceListener) callback).onFetchFailed();
        } else {
            DelegateCallbackAlt.fail(callback, message);
        }
    }
}
