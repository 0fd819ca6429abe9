package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.VideoHostCallback).
 */
public interface VidRobaCallback {
    void onUrlExtracted(String fileUrl);
    void onUrlsExtracted(ArrayList urls);
    void onFileExtracted(String fileUrl, String title);
    void onSourceExtracted(String uqloadUrl, String fileUrl);
}
