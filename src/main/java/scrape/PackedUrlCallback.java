package scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.obretec.video.StreamLinkCallback).
 */
public interface PackedUrlCallback {
    void onStart();
    void onLinks(ArrayList videoUrls);
}
