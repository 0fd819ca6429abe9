package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.tasks.MixDropLinkCallback). MultiTaskHandler kinds 15
 * (Vidtube) and 16 (FileLions) report through the VidtubeCallback part, whichever server list
 * asked.
 */
public interface FileNCallback extends VidtubeCallback {
    void onMixDropExtracted(String url);
}
