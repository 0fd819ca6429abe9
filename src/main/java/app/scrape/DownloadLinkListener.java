package app.scrape;

/** Hears each direct download link read from a download page, or why one could not be read. */
public interface DownloadLinkListener {
    void onLink(String url);

    void onError(String message);
}
