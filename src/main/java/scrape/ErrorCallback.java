package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.server.callbacks2.FilmUrlCallback).
 */
public interface ErrorCallback {
    void onFilemoonReady(String hlsUrl);
}
