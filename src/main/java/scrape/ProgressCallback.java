package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.handlers3.ServerLinkCallback).
 */
public interface ProgressCallback {
    void onDownloadUrl(String str, String str2);
}
