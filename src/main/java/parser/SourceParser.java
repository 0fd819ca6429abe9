package parser;

import scraper.ScraperTask;

/**
 * App host extractor of the SM server screen (no library class): each parse* fetches the source
 * page, unpacks its packed script and hands the video links to the callback
 * (ScraperTask.deliver / fail).
 */
public final class SourceParser {

    public void parse(String url, Object callback) {
        ScraperTask.fetch(url, url, callback);
    }

    /** The page with base (the host's scheme and domain) as referer; null sends none. */
    public void parseWithBase(String url, String base, Object callback) {
        ScraperTask.fetch(url, base == null ? null : base + "/", callback);
    }

    public void parseEmbed(String url, Object callback) {
        ScraperTask.fetch(url, url, callback);
    }
}
