package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.ServerLinkCallback,
 * app.tasks.FilemoonLinkCallback).
 */
public interface FilemoonCallback {
    void onFilemoonError(String error);
    void onFilemoonExtracted(String url);
}
