package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks3.UrlResultCallback).
 */
public interface QualityLinksCallback {
    void onSourceExtracted(String str, String str2);
}
