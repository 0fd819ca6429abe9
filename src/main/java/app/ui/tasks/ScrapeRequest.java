package app.ui.tasks;

/**
 * One pending scrape request: client is the ScrapeCallback whose context hears the result, request
 * the query that was sent. CallbackTask reads both when it hands the answer on.
 */
public final class ScrapeRequest {
    public final Object client;
    public final Object request;

    public ScrapeRequest(Object client, Object request) {
        this.client = client;
        this.request = request;
    }
}
