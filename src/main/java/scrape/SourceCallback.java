package scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks3.UrlResultCallback,
 * app.video.links.TurboLinkCallbacks).
 */
public interface SourceCallback {
    void onResults(ArrayList arrayList, ArrayList arrayList2);
}
