package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.server.callbacks2.ListUrlCallback,
 * app.video.links.GenericLinkCallbacks).
 */
public interface QualityCallback {
    void onError(String errorMsg);
}
