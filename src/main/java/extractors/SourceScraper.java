package extractors;

import java.util.ArrayList;

import resolvers.HostResolver;

/**
 * App host scraper of the DS screen (no library class): kind 7 Vidshar page (scrape), kind 12
 * GoodStream page (scrapePage); the page's video links go to the callback, a failure to its error method.
 */
public final class SourceScraper {

    public final Object activity;
    public final int kind;
    public final Object callback;

    public SourceScraper(Object activity, int kind, Object callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
    }

    /** GETs url with the site's referer. */
    public void scrape(String url, String referer) {
        HostResolver.fetch(url, referer, this::onPage, error -> DelegateCallbackAlt.fail(callback, error));
    }

    /** GETs the page with its own referer. */
    public void scrapePage(String url, String referer) {
        scrape(url, referer);
    }

    private void onPage(String html) {
        ArrayList<String> links = HostResolver.videoLinks(html);
        if (links.isEmpty()) {
            DelegateCallbackAlt.fail(callback, "No video URL found");
        } else {
            DelegateCallbackAlt.deliver(callback, links, null);
        }
    }
}
