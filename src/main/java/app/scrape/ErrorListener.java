package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.MultiLinkCallback,
 * app.callbacks3.UrlResultCallback, app.dispatch2.HostLinkCallback,
 * app.handlers3.ServerLinkCallback, app.obretec.video.ExtractorCallback,
 * app.tasks.OkruLinkCallback, app.video.links.MirrorLinkCallbacks,
 * app.video.server.LinkCallback).
 *
 * No extractor calls through this type and its implementers name their own methods differently
 * (onFetchFailed, onFailed, onFailure, onStart, logFetchError; onListExtracted, onLinks, onUrlList),
 * each reached through its other listener interfaces, so it declares none.
 */
public interface ErrorListener {
}
