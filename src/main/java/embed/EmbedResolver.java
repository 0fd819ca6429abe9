package embed;

import scraper.ScraperTask;

/**
 * App resolver of the SM screen's embed pages (no library class): the page's video links go to
 * the callback (ScraperTask.deliver / fail).
 */
public final class EmbedResolver {
    private EmbedResolver() {
    }

    public static void resolveUrl(String url, Object callback) {
        ScraperTask.fetch(url, url, callback);
    }
}
