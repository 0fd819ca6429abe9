package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.tasks.MixDropLinkCallback).
 */
public interface FileNCallback {
    void onVidtubeExtracted(String url, String name);
    void onMixDropExtracted(String url);
    void onFileLionsLinkExtracted(String url);
}
