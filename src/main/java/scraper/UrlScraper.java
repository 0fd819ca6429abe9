package scraper;

import resolver.SourceLoader;

/**
 * App host scraper of the SO screen (no library class): UrlScraper(kind), one per host page kind.
 * Each scrape* fetches the page with itself as referer and hands its video links to the callback
 * (SourceLoader.deliver / fail).
 */
public final class UrlScraper {
    public final int kind;

    public UrlScraper(int kind) {
        this.kind = kind;
    }

    public void scrapePlayer(String url, Object callback) { SourceLoader.fetch(url, url, callback); }
    public void scrapeFile(String url, Object callback) { SourceLoader.fetch(url, url, callback); }
    public void scrapeDirect(String url, Object callback) { SourceLoader.fetch(url, url, callback); }
    public void scrapeDownload(String url, Object callback) { SourceLoader.fetch(url, url, callback); }
    public void scrapeSources(String url, Object callback) { SourceLoader.fetch(url, url, callback); }
    public void scrapeMedia(String url, Object callback) { SourceLoader.fetch(url, url, callback); }
    public void scrapeEmbed(String url, Object callback) { SourceLoader.fetch(url, url, callback); }
    public void scrapeStream(String url, Object callback) { SourceLoader.fetch(url, url, callback); }
}
