package app.scrape;

/**
 * Host-extractor result listener of the app for LuluStream pages (missing from the first commit;
 * no library class), under the name app.tasks.HostLinkCallback and app.check.LinkChecker use.
 */
public interface LuluStreamCallback {
    void onLuluStreamExtracted(String url);
    void onError(String error);
}
