package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.MultiLinkCallback).
 */
public interface ListExtractedCallback {
    void onDownloadExtracted(String directUrl, String originalUrl);
}
