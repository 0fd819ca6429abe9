package hosts;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.video.scrape.HostExtractor).
 */
public interface SourceCallback {
    void onVideoFound(String url, String cookies);
    void onError(String message);
}
