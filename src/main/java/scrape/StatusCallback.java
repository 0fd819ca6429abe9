package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.video.links.TurboLinkCallbacks).
 */
public interface StatusCallback {
    void onUpstreamLink(String filename, String videoUrl);
}
