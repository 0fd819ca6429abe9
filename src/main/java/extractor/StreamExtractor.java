package extractor;

import scraper.ScraperTask;

/**
 * App host extractor of the SM server screen (no library class): StreamExtractor(callback, kind).
 * extractSource / extractStream fetch the host page, unpack its packed script and hand the video
 * links to the callback (ScraperTask.deliver / fail).
 */
public final class StreamExtractor {
    public final Object callback;
    public final int kind;

    public StreamExtractor(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    public void extractSource(String url) {
        ScraperTask.fetch(url, url, callback);
    }

    public void extractStream(String url) {
        ScraperTask.fetch(url, url, callback);
    }
}
