package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.LinkResultCallback,
 * app.callbacks3.StreamLinkCallback, app.dispatch2.ServerLinkCallback,
 * app.dispatch2.VideoSourceCallback, app.handlers3.ServerLinkCallback,
 * app.obretec.video.StreamLinkCallback2, app.server.callbacks.ServerLinkCallbacks,
 * app.tasks.StreamLinkCallback).
 */
public interface LinkListCallback {
    /** (The decoded Mediafire link reaches its listener as KrakenCallback.onMediafireDecoded.) */
    void onError(String error);
}
