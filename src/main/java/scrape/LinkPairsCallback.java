package scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks3.UrlResultCallback).
 */
public interface LinkPairsCallback {
    void onLinksExtracted(ArrayList arrayList);
    void onExtractionError(String errorMessage);
    void onResults(ArrayList arrayList, ArrayList arrayList2);
    void onUrlExtracted(String str);
    void onError(String str);
}
