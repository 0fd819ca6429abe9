package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.dispatch2.ServerLinkCallback).
 */
public interface BigwarpLinkListener {
    void onBigwarpLink(String categoryInfo, String categoryUrl);
    void addLuluLinks(ArrayList<String> links);
    void onVoesxLink(String link);
    void onError(String data);
    void onStreamTapeError(String errorMessage);
}
