package app.embed;

import java.util.ArrayList;

import app.scrape.UrlExtractedCallback;
import extractors.DelegateCallbackAlt;
import resolvers.HostResolver;

/**
 * Host extractor of the app for embed pages (the SV screen's embedHostPattern links, through
 * app.dispatch.TaskDispatcher): the page, read with itself as Referer, and its unpacked scripts
 * are scanned for video links: the first goes to an UrlExtractedCallback (onUrlExtracted), the
 * list to any other callback's result method (DelegateCallbackAlt picks it by the callback's
 * type); none, or a failed fetch, goes to its failure method.
 */
public final class EmbedParser {
    private EmbedParser() {
    }

    public static void parse(String url, Object callback) {
        HostResolver.fetch(url, url, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                DelegateCallbackAlt.fail(callback, "No video URL found in " + url);
            } else if (callback instanceof UrlExtractedCallback) {
                ((UrlExtractedCallback) callback).onUrlExtracted(links.get(0));
            } else {
                DelegateCallbackAlt.deliver(callback, links, null);
            }
        }, error -> DelegateCallbackAlt.fail(callback, error));
    }
}
