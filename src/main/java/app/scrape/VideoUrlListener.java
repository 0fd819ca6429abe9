package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.ui.listeners.ResultCallback).
 */
public interface VideoUrlListener {
    void onFetchFailed();
    void onUrlReceived(String label, String url);
}
