package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.VideoLinkCallback).
 */
public interface VidtubeCallback {
    void onVidtubeExtracted(String videoUrl, String full);
    void onFileLionsLinkExtracted(String videoUrl);
}
