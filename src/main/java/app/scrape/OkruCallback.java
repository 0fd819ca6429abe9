package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.MultiLinkCallback,
 * app.tasks.OkruLinkCallback).
 */
public interface OkruCallback {
    void onOkruLinksExtracted(ArrayList<String[]> links);
    void onOkruError(String error);
}
