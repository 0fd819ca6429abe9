package hosts;

import scrape.MediaUrlCallback;

/**
 * Result callback of the two-step link fetch (hosts.LinkFetcher, HostExtractor's default kind):
 * the followed page's first video link arrives as onUrlExtracted (through
 * app.video.scrape.DelegateCallback kind 16); a missing link or a failed request as onError.
 */
public interface StringCallback extends MediaUrlCallback {
    void onError(String error);

    @Override
    default void onExtractionError(String error) {
        onError(error);
    }
}
