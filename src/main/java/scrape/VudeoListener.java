package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.video.links.VudeoLinkCallbacks).
 */
public interface VudeoListener {
    void onVudeoLink(String videoTitle, String videoUrl);
    void onFetchFailed();
}
