package app.scrape;

import java.util.ArrayList;

import resolvers.HostResolver;

/**
 * App scraper of the SV screen's script players (no library class): kind 1 Shofha source pages,
 * kind 8 Goved player pages; the links of the page and its unpacked scripts go to the callback.
 */
public final class ScriptScraper {

    public final int kind;

    public ScriptScraper(int kind) {
        this.kind = kind;
    }

    /** Shofha: the page's video links go to onLinksFound, or onFetchFailed. */
    public void scrapeSources(String url, Object callback) {
        scrape.SourceListener listener = (scrape.SourceListener) callback;
        HostResolver.fetch(url, url, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                listener.onFetchFailed();
            } else {
                listener.onLinksFound(links);
            }
        }, error -> listener.onFetchFailed());
    }

    /** Goved: the unpacked player's links go to onLinksFound, a failure to onError. */
    public void scrapePlayer(String url, Object callback) {
        HostResolver.fetch(url, url, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                ((scrape.ValueListener) callback).onError("No video found.");
            } else {
                ((scrape.SourceListener) callback).onLinksFound(links);
            }
        }, error -> ((scrape.ValueListener) callback).onError("Failed to fetch data: " + error));
    }
}
