package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.MultiLinkCallback).
 */
public interface LuluCallback {
    void onLuluExtracted(String Urls);
    void onPairsExtracted(ArrayList<String> urls, ArrayList<String> labels);
}
