package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.VideoLinkCallback,
 * app.obretec.video.StreamLinkCallback, app.tasks.MixDropLinkCallback,
 * app.video.links.MirrorLinkCallbacks, app.video.server.LinkCallback).
 */
public interface ErrorCallback {
    void onError(String error);
}
