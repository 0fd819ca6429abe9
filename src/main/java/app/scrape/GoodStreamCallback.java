package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.ExtractorResultCallback,
 * app.callbacks3.VideoLinkCallback, app.dispatch2.MirrorLinkCallback,
 * app.obretec.video.VideoUrlCallback, app.server.callbacks.MirrorLinkCallbacks,
 * app.tasks.HostLinkCallback, app.video.links.ServerLinkCallbacks, app.video.server.UrlCallback).
 */
public interface GoodStreamCallback {
    /** A FileLions-type hls2 player link and its label (MultiTaskHandler type 7). */
    void onStreamFound(String url, String name);
}
