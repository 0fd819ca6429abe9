package scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.server.callbacks2.ListUrlCallback).
 */
public interface FirstLinkCallback {
    void onFirstLinkReady(ArrayList links);
}
