package app.video.scrape;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.scrape.ExtractedLink;
import app.scrape.ExtractedSource;
import app.scrape.FetchFailedListener;
import extractors.DelegateCallbackAlt;
import listener.ResponseListener;
import requests.RequestError;
import resolvers.HostResolver;

/**
 * R8 merged: a string listener of the host page requests and a plain pair (first, second).
 * As listener, kind 12 / 15 (MultiTaskHandler.fetchPageDefault / fetchPage: first the handler,
 * second the url) hand the page's video links to the handler's result callback (its secondary),
 * or report the failure there; kind 16 (HostExtractor's link hop: first the LinkFetcher, second
 * the callback) hands the followed page's links to that callback. As holder of a host callback
 * (HostExtractor kinds 4 and 13 read second), extractEvalLink / extractEvalSource take the file
 * URL out of the page's packed script. As pair (DelegateCallbackAlt.extractEmbed): name, url.
 */
public final class DelegateCallback implements ResponseListener {
    private static final Pattern FILE = Pattern.compile("file\\s*:\\s*[\"']([^\"']+)[\"']");

    public final Object first;
    public final Object second;
    public final int kind;

    public DelegateCallback(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /** The pair form. */
    public DelegateCallback(Object first, Object second) {
        this(first, second, -1);
    }

    /** Where the result goes: the handler's result callback, or (kind 16) second. */
    private Object target() {
        return kind == 16 ? second : ((MultiTaskHandler) first).secondary;
    }

    @Override
    public void onResponse(String html) {
        deliverLinks(target(), HostResolver.videoLinks(html));
    }

    @Override
    public void onFailure(RequestError error) {
        fail(target(), "Failed to fetch page: " + error.getMessage());
    }

    /** Links to the callback's list method (onListExtracted or the ones DelegateCallbackAlt knows); none: its failure. */
    static void deliverLinks(Object callback, ArrayList<String> links) {
        if (links.isEmpty()) {
            fail(callback, "No video URL found");
        } else if (callback instanceof FetchFailedListener) {
            ((FetchFailedListener) callback).onListExtracted(links);
        } else {
            DelegateCallbackAlt.deliver(callback, links, null);
        }
    }

    static void fail(Object callback, String message) {
        if (callback instanceof FetchFailedListener) {
            ((FetchFailedListener) callback).onFetchFailed();
        } else {
            DelegateCallbackAlt.fail(callback, message);
        }
    }

    /** The first file URL in the page's (unpacked) script, or null. */
    static String packedFile(String html) {
        Matcher matcher = FILE.matcher(HostResolver.withUnpacked(html == null ? "" : html));
        return matcher.find() ? matcher.group(1) : null;
    }

    public static ExtractedLink extractEvalLink(DelegateCallback holder, String html) {
        String url = packedFile(html);
        return url == null ? null : new ExtractedLink(url, holder.kind);
    }

    public static ExtractedSource extractEvalSource(DelegateCallback holder, String html) {
        String url = packedFile(html);
        return url == null ? null : new ExtractedSource(url, holder.kind);
    }
}
