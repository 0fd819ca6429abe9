package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.ServerLinkCallback,
 * app.dispatch2.MirrorLinkCallback, app.obretec.video.ServerLinkCallback,
 * app.server.callbacks.MirrorLinkCallbacks).
 */
public interface VadbamCallback {
    void onVadbamLink(String url);
}
