package app.video.scrape;

import app.scrape.ScrapeListener;

import callbacks.VideoCallback;

/**
 * Vudeo extractor of the app under the names the FH and RO screens call (missing from the first
 * commit, no library class); the work is VudeoExtractor.extract.
 */
public final class VideoScraper {

    /** FH: the result goes to the resolver's onVideoUrl(title, url). */
    public static void scrape(String url, VideoCallback callback) {
        VudeoExtractor.extract(url, callback);
    }

    /** RO: the result goes to onVudeoLink(title, url), a failure to onFetchFailed. */
    public static void resolve(String url, ScrapeListener listener) {
        VudeoExtractor.extract(url, new VideoCallback() {
            @Override
            public void onFetchFailed() {
                listener.onFetchFailed();
            }

            @Override
            public void onVideoUrl(String label, String videoUrl) {
                listener.onVudeoLink(label, videoUrl);
            }
        });
    }
}
