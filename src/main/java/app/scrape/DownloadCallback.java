package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.MultiLinkCallback,
 * app.obretec.video.StreamLinkCallback2).
 */
public interface DownloadCallback {
    void onError(String error);
}
