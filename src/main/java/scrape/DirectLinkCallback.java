package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks3.ServerLinkCallback).
 */
public interface DirectLinkCallback {
    void onUrlExtracted(String url);
    void onError(String error);
}
