package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.ServerLinkCallback).
 */
public interface Film77Callback {
    void onUrlExtracted(String fileUrl);
    void onSourceExtracted(String uqloadUrl, String fileUrl);
    void onLinksExtracted(ArrayList urls, ArrayList qualities);
    void onStreamUrl(String url);
}
