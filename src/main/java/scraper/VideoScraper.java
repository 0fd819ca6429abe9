package scraper;

/**
 * App scraper of the SM screen's plain video pages (no library class): the page's video links go
 * to the callback (ScraperTask.deliver / fail).
 */
public final class VideoScraper {
    private VideoScraper() {
    }

    public static void scrape(String url, Object callback) {
        ScraperTask.fetch(url, url, callback);
    }
}
