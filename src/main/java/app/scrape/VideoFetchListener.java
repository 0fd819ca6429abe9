package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.detail.async.CallbackDispatcher, app.video.server.LinkCallback).
 */
public interface VideoFetchListener {
    void onVideoFetchFailed();
    void onVideoUrlReady(String label, String url);
}
