package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.MultiLinkCallback,
 * app.callbacks3.UrlResultCallback, app.dispatch2.HostLinkCallback,
 * app.handlers3.ServerLinkCallback, app.obretec.video.ExtractorCallback,
 * app.tasks.OkruLinkCallback, app.video.links.MirrorLinkCallbacks,
 * app.video.server.LinkCallback).
 */
public interface ErrorListener {
    void onFetchFailed();
    void onListExtracted(ArrayList<?> urls);
}
