package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.video.links.MirrorLinkCallbacks).
 */
public interface QualityListener {
    void onMixDropLink(String link);
    void onError(String error);
}
