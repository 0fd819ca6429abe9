package callbacks;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.video.server.ServerLinkResolver).
 */
public interface VideoCallback {
    void onFetchFailed();
    void onVideoUrl(String label, String videoUrl);
}
