package scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.obretec.video.VideoUrlCallback).
 */
public interface QualityMapCallback {
    void onUrlPair(String textOnly, String url);
    void onQualityLinks(ArrayList arrayList);
    void onExtractionFailed(String errorMessage);
    void onError(String error);
    void onMediaItems(ArrayList mediaList);
}
