package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.LinkResultCallback,
 * app.callbacks2.VideoHostCallback, app.callbacks3.StreamLinkCallback,
 * app.dispatch2.ServerLinkCallback, app.server.callbacks.ServerLinkCallbacks,
 * app.tasks.StreamLinkCallback).
 */
public interface StreamTapeCallback {
    void onStreamTapeExtracted(String downloadUrl);
    void onStreamTapeError(String error);
}
