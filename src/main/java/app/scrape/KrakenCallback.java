package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.LinkResultCallback).
 */
public interface KrakenCallback {
    void onKrakenExtracted(String decodedUrl, String linkLabel);
    void onMediafireDecoded(String decodedUrl);
    void onStreamTapeExtracted(String downloadUrl);
    void onStreamTapeError(String error);
    void onError(String error);
}
