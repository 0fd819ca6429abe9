package page;

import scraper.ScraperTask;

/**
 * App host extractor of the SM server screen (no library class): PageScraper(kind), one per host
 * page kind. Each scrape* fetches the page with itself as referer, unpacks its packed script and
 * hands the video links to the callback (ScraperTask.deliver / fail).
 */
public final class PageScraper {
    public final int kind;

    public PageScraper(int kind) {
        this.kind = kind;
    }

    public void scrapeFrame(String url, Object callback) { ScraperTask.fetch(url, url, callback); }
    public void scrapeMedia(String url, Object callback) { ScraperTask.fetch(url, url, callback); }
    public void scrapePage(String url, Object callback) { ScraperTask.fetch(url, url, callback); }
    public void scrapeLinks(String url, Object callback) { ScraperTask.fetch(url, url, callback); }
    public void scrapeScript(String url, Object callback) { ScraperTask.fetch(url, url, callback); }
}
