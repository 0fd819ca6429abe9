package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.tasks.StreamLinkCallback).
 */
public interface LuLuStreamCallback {
    void onWishExtracted(String url, String name);
    void onLinksExtracted(ArrayList links);
    void onStreamTapeExtracted(String url);
    void onError(String str);
    void onStreamTapeError(String error);
}
