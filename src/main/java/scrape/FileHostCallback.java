package scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks3.ServerLinkCallback).
 */
public interface FileHostCallback {
    void onUrlsExtracted(ArrayList videoUrls);
    void onFailed();
    void onVideoFound(String str, String str2);
    void onVideoExtracted(String str, String str2);
    void onExtractionError(String str);
}
