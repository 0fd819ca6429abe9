package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.dispatch2.HostLinkCallback).
 */
public interface OkruListener {
    void addOkruLinks(ArrayList<String[]> okruLinks);
    void logOkruError(String status);
    void addVadbamLinks(ArrayList<String> urls, ArrayList<String> names);
}
