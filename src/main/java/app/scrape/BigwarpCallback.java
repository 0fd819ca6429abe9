package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.ExtractorResultCallback,
 * app.callbacks3.StreamLinkCallback, app.dispatch2.ServerLinkCallback,
 * app.handlers3.ServerLinkCallback, app.obretec.video.VideoUrlCallback,
 * app.server.callbacks.ServerLinkCallbacks).
 */
public interface BigwarpCallback {
    void onStart();
}
