package resolver;

import java.util.ArrayList;

import resolvers.HostResolver;
import scrape.ListReadyCallback;
import scrape.UqloadErrorCallback;
import scraper.ScraperTask;

/**
 * App resolver of the SM screen's Uqload pages (no library class): LinkResolver(callback, kind).
 * The first video link of the page goes to onQualityUrl, none or a failure to onUqloadError; a
 * callback of another kind gets the links through ScraperTask.deliver / fail.
 */
public final class LinkResolver {
    public final Object callback;
    public final int kind;

    public LinkResolver(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    public void resolveLink(String url) {
        HostResolver.fetch(url, url, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                error("No video URL found");
            } else if (callback instanceof ListReadyCallback) {
                ((ListReadyCallback) callback).onQualityUrl(links.get(0));
            } else {
                ScraperTask.deliver(callback, links, null);
            }
        }, this::error);
    }

    private void error(String message) {
        if (callback instanceof UqloadErrorCallback) {
            ((UqloadErrorCallback) callback).onUqloadError(message);
        } else {
            ScraperTask.fail(callback, message);
        }
    }
}
