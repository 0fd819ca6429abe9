package page;

import java.util.ArrayList;

import com.google.protobuf.g_2;

import listener.ResponseListener;
import requests.RequestError;
import resolvers.HostResolver;
import scraper.ScraperTask;

/**
 * Fast Android Networking string listener (listener.ResponseListener) of the SM screen's pages
 * fetched with the configured referer: PageResponseHandler(kind, scraper, url, callback). The
 * page's links (for a g_2 scraper its player file, g_2.v) go to the callback; a page without one,
 * or a failed request, to its failure method (ScraperTask.deliver / fail).
 */
public final class PageResponseHandler implements ResponseListener {
    public final int kind;
    public final Object scraper;
    public final String url;
    public final Object callback;

    public PageResponseHandler(int kind, Object scraper, String url, Object callback) {
        this.kind = kind;
        this.scraper = scraper;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onResponse(String html) {
        ArrayList<String> links = new ArrayList<>();
        if (scraper instanceof g_2) {
            String file = g_2.v((g_2) scraper, html);
            if (file != null) {
                links.add(file);
            }
        } else {
            links = HostResolver.videoLinks(html);
        }
        if (links.isEmpty()) {
            ScraperTask.fail(callback, "No video URL found in " + url);
        } else {
            ScraperTask.deliver(callback, links, null);
        }
    }

    @Override
    public void onFailure(RequestError error) {
        ScraperTask.fail(callback, "Failed to fetch " + url + ": " + error.getMessage());
    }
}
