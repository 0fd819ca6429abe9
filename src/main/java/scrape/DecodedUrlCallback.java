package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.obretec.video.StreamLinkCallback).
 */
public interface DecodedUrlCallback {
    void onResult(String source, String videoUrl);
}
