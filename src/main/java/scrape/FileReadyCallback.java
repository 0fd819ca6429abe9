package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.server.callbacks2.ListUrlCallback).
 */
public interface FileReadyCallback {
    void onFileReady(String fileUrl, String fileName);
}
