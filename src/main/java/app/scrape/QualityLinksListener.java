package app.scrape;

import java.util.ArrayList;
import java.util.Map;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.dispatch2.MirrorLinkCallback).
 */
public interface QualityLinksListener {
    void addQualityLinks(ArrayList<Map.Entry<String, String>> qualityLinks);
    void onError(String errorMessage);
}
