package scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.video.links.GenericLinkCallbacks).
 */
public interface UqloadStatusListener {
    void onUqloadStart(String referer);
    void onUqloadError(String error);
    void onUqloadLink(String videoUrl);
}
