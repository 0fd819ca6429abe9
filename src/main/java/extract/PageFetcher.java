package extract;

import app.video.scrape.VudeoExtractor;
import callbacks.VideoCallback;
import scrape.VideoLinkCallback;

/**
 * Vudeo extractor of the BO server screen (no library class): PageFetcher.fetch(url, cb) hands the
 * page's video URL to onLinkFound(label, url), a failure to onFailure; the work is VudeoExtractor.
 */
public final class PageFetcher {

    private PageFetcher() {
    }

    public static void fetch(String url, VideoLinkCallback callback) {
        VudeoExtractor.extract(url, new VideoCallback() {
            @Override
            public void onFetchFailed() {
                callback.onFailure();
            }

            @Override
            public void onVideoUrl(String label, String videoUrl) {
                callback.onLinkFound(label, videoUrl);
            }
        });
    }
}
