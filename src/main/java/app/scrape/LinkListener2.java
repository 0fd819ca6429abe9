package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.ServerLinkCallback,
 * app.dispatch2.HostLinkCallback, app.handlers3.ServerLinkCallback,
 * app.obretec.video.ServerLinkCallback, app.server.callbacks2.FilmUrlCallback,
 * app.video.links.MirrorLinkCallbacks, app.video.server.LinkCallback).
 */
public interface LinkListener2 {
    void onError(String error);
}
