package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.obretec.video.ServerLinkCallback).
 */
public interface LinkCallback {
    void onLinkError(String str);
    void onVideoUrl(String str);
}
