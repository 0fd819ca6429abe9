package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks3.UploadLinkCallback).
 */
public interface HostedFileCallback {
    void onVideoUrl(String mp4Url);
    void onError(String str);
    void onUrlExtracted(String str);
    void onExtractionError(String str);
}
