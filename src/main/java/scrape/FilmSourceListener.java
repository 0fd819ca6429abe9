package scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.server.callbacks2.FilmUrlCallback).
 */
public interface FilmSourceListener {
    void onFetchFailed();
    void onExtractedUrl(String url);
    void onFileReady(String fileUrl, String cookies);
    void onMediafireReady(String decodedURLMediaFire);
    void onUrlListReady(ArrayList urls);
}
