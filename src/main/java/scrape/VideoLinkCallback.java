package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.ResultRouter).
 */
public interface VideoLinkCallback {
    void onFailure();
    void onLinkFound(String name, String url);
}
