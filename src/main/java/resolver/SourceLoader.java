package resolver;

import java.util.ArrayList;

import extractors.DelegateCallbackAlt;
import resolvers.HostResolver;

/**
 * App host extractor of the SO server screen (no library class): SourceLoader(activity, kind,
 * callback). Each load* fetches the host page with the given referer, unpacks its packed script
 * and hands the video links to the callback; {@link #deliver} and {@link #fail} serve the SO
 * screen's other extractors (ServerHolder, UrlResolver, SourceFetcher, UrlScraper, ...).
 */
public final class SourceLoader {
    public final Object activity;
    public final int kind;
    public final Object callback;

    public SourceLoader(Object activity, int kind, Object callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
    }

    public void loadEmbed(String url, String referer) { fetch(url, referer, callback); }
    public void loadVideo(String url, String referer) { fetch(url, referer, callback); }
    public void loadStream(String url, String referer) { fetch(url, referer, callback); }

    public static void fetch(String url, String referer, Object callback) {
        HostResolver.fetch(url, referer, html -> links(html, url, callback), error -> fail(callback, error));
    }

    /** The page's video links to deliver, or its failure when it has none. */
    public static void links(String html, String url, Object callback) {
        ArrayList<String> links = HostResolver.videoLinks(html);
        if (links.isEmpty()) {
            fail(callback, "No video URL found in " + url);
        } else {
            deliver(callback, links);
        }
    }

    /**
     * Hands links (named "جودة N") to the list method of the SO callbacks: onItems (Mirror),
     * addLinks (Server), onMp4Links (VideoLink), onLinksReady (VideoSource); any other callback
     * through DelegateCallbackAlt.deliver.
     */
    public static void deliver(Object callback, ArrayList<String> links) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < links.size(); i++) {
            names.add(links.size() == 1 ? "جودة متوسطة" : "جودة " + (i + 1));
        }
        if (callback instanceof app.scrape.ItemsListener) {
            ((app.scrape.ItemsListener) callback).onItems(links);
        } else if (callback instanceof app.scrape.LinkAddListener) {
            ((app.scrape.LinkAddListener) callback).addLinks(links);
        } else if (callback instanceof app.scrape.Mp4uploadCallback) {
            ((app.scrape.Mp4uploadCallback) callback).onMp4Links(links, names);
        } else if (callback instanceof app.scrape.Vid1Callback) {
            ((app.scrape.Vid1Callback) callback).onLinksReady(links);
        } else {
            DelegateCallbackAlt.deliver(callback, links, names);
        }
    }

    /** A failure to onFetchFailed (VideoSource, VideoLink), else through DelegateCallbackAlt.fail. */
    public static void fail(Object callback, String message) {
        if (callback instanceof app.scrape.BgwpCallback) {
            ((app.scrape.BgwpCallback) callback).onFetchFailed();
        } else if (callback instanceof app.scrape.ResultCallback) {
            ((app.scrape.ResultCallback) callback).onFetchFailed();
        } else {
            DelegateCallbackAlt.fail(callback, message);
        }
    }
}
