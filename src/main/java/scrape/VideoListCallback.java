package scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks3.ServerLinkCallback,
 * app.obretec.video.VideoLinkCallback).
 */
public interface VideoListCallback {
    void onFailed();
    void onResults(ArrayList arrayList, ArrayList arrayList2);
}
