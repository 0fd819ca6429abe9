package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.ExtractorResultCallback).
 */
public interface VidsharLinksCallback {
    void onUrlExtracted(String fileUrl);
    void onSourceExtracted(String bigwarpUrl, String fileUrl);
    void onQualitiesExtracted(ArrayList videoEntries);
    void onError(String message);
    void onPlaylistReady(ArrayList playlist);
}
