package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.video.links.ServerLinkCallbacks).
 */
public interface FoundCallback {
    void onResult(String name, String videoUrl);
}
