package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.dispatch.TaskDispatcher).
 */
public interface ScrapeListener {
    void onFetchFailed();
    void onVudeoLink(String title, String url);
}
