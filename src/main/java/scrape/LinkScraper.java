package scrape;

import java.util.ArrayList;

import app.callbacks2.MultiLinkCallback;
import app.callbacks2.VideoHostCallback;
import app.callbacks2.VideoLinkCallback;
import client.ScrapeClient;
import resolvers.HostResolver;

/**
 * Link scraper of the BO server screen (no library class), one kind per host: 7 VidSpeed
 * (loadPlayer), 5 VidRoba (loadVideoPage), 1 Shofha (loadQualities), 4 Vidmoly (fetchLinks),
 * 2 Vadbam (loadServerList). Each fetches the page with itself as referer, unpacks its packed
 * script and hands the video links to the callback.
 */
public final class LinkScraper {

    public final int kind;

    public LinkScraper(int kind) {
        this.kind = kind;
    }

    /** VidSpeed: all links go to onUrlsExtracted, none or a failure to onFetchFailed. */
    public void loadPlayer(String url, VideoHostCallback callback) {
        HostResolver.fetch(url, url, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                callback.onFetchFailed();
            } else {
                callback.onUrlsExtracted(links);
            }
        }, error -> callback.onFetchFailed());
    }

    /** VidRoba: as loadPlayer. */
    public void loadVideoPage(String url, VideoHostCallback callback) {
        loadPlayer(url, callback);
    }

    /** Shofha: all links go to onListExtracted, none or a failure to onFetchFailed. */
    public void loadQualities(String url, MultiLinkCallback callback) {
        HostResolver.fetch(url, url, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                callback.onFetchFailed();
            } else {
                callback.onListExtracted(links);
            }
        }, error -> callback.onFetchFailed());
    }

    /** Vidmoly: the page and its first link go to onResult, none or a failure to onStart. */
    public void fetchLinks(String url, VideoLinkCallback callback) {
        HostResolver.fetch(url, url, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                callback.onStart();
            } else {
                callback.onResult(url, links.get(0));
            }
        }, error -> callback.onStart());
    }

    /** Vadbam: the links with their labels go to onPairsExtracted, none or a failure to onFetchFailed. */
    public void loadServerList(String url, MultiLinkCallback callback) {
        HostResolver.fetch(url, url, html -> {
            ArrayList<String> urls = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            ScrapeClient.pairs(html, urls, labels, "سيرفر : VB");
            if (urls.isEmpty()) {
                callback.onFetchFailed();
            } else {
                callback.onPairsExtracted(urls, labels);
            }
        }, error -> callback.onFetchFailed());
    }
}
