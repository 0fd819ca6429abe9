package scrapers;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import resolvers.HostResolver;

/**
 * App scraper of the FH screen for Mp4upload and Bigwarp embed pages (no library class): the page
 * is fetched with the referer and its player source handed to the callback.
 */
public final class HostScraper {

    private static final Pattern MP4UPLOAD = Pattern.compile("src:\\s*\"(.*?)\"");

    public HostScraper() {
    }

    /** Mp4upload: the player's src goes to onUrlExtracted, or onFetchFailed. */
    public void scrapeMp4upload(String url, String referer, Object callback) {
        app.scrape.StatusCallback listener = (app.scrape.StatusCallback) callback;
        app.scrape.ResultCallback failure = (app.scrape.ResultCallback) callback;
        HostResolver.fetch(url, referer, html -> {
            Matcher matcher = MP4UPLOAD.matcher(HostResolver.withUnpacked(html));
            if (matcher.find()) {
                listener.onUrlExtracted(matcher.group(1));
            } else {
                failure.onFetchFailed();
            }
        }, error -> failure.onFetchFailed());
    }

    /** Bigwarp: the page's video links go to onItems, or onStart when none or on failure. */
    public void scrapeBigwarp(String url, Object callback) {
        app.scrape.StreamCallback listener = (app.scrape.StreamCallback) callback;
        HostResolver.fetch(url, url, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                listener.onStart();
            } else {
                listener.onItems(links);
            }
        }, error -> listener.onStart());
    }
}
