package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.obretec.video.StreamLinkCallback).
 */
public interface PlayerUrlCallback {
    void onVideoUrl(String m3u8Url, String quality);
    void onFileUrl(String url);
}
