package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks3.UploadLinkCallback,
 * app.obretec.video.VideoLinkCallback).
 */
public interface MediaUrlCallback {
    void onUrlExtracted(String str);
    void onExtractionError(String str);
}
