package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks3.ServerLinkCallback,
 * app.obretec.video.VideoLinkCallback).
 */
public interface UrlListCallback {
    void onVideoFound(String str, String str2);
}
