package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.server.callbacks2.FilmUrlCallback).
 */
public interface MediaLinkListener {
    void onUrlPosted(String postUrl);
    void onFilemoonFailed(String errorMsg);
    void onError(String message);
}
