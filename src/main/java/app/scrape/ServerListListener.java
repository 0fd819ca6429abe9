package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.video.server.UrlCallback).
 */
public interface ServerListListener {
    void onLabeledLink(String fileUrl, String label);
}
