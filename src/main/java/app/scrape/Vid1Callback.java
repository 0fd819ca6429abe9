package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.dispatch2.VideoSourceCallback).
 */
public interface Vid1Callback {
    void onLinksReady(ArrayList<String> links);
}
