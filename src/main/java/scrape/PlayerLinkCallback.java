package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks3.UploadLinkCallback).
 */
public interface PlayerLinkCallback {
    void onFailed();
    void onStreamExtracted(String str);
}
