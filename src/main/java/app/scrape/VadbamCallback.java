package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.ServerLinkCallback,
 * app.dispatch2.MirrorLinkCallback, app.obretec.video.ServerLinkCallback,
 * app.server.callbacks.MirrorLinkCallbacks).
 *
 * Nothing calls through this type: the Vadbam link reaches its listener as
 * VadbamLinkListener.onVadbamLink, so it declares no method of its own.
 */
public interface VadbamCallback {
}
