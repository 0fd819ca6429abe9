package scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.video.links.GenericLinkCallbacks).
 */
public interface SourcesListener {
    void onQualityMapFound(ArrayList qualityMap);
    void onError(String error);
    void onSourcesReady(ArrayList videoSources);
}
