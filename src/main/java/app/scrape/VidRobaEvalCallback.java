package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.ExtractorResultCallback).
 */
public interface VidRobaEvalCallback {
    void onStart();
    void onUrlExtracted(String fileUrl);
}
