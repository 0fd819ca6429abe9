package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.VideoLinkCallback).
 */
public interface FetchFailedCallback {
    void onStart();
    void onUrlsExtracted(ArrayList<String> filemoonUrls);
}
