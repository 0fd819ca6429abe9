package scrapers;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import extractors.DelegateCallbackAlt;
import resolvers.HostResolver;

/**
 * App link scraper of the RO screen (no library class), one per host kind (0 stream, 1 links,
 * 2 labelled sources, 4 page, 5 player, 7 embed, 8 video); each fetches the page with itself as
 * referer, unpacks its packed script and hands the links to the callback.
 */
public final class ScrapeClient {

    private static final Pattern LABELED = Pattern.compile("file:\\s*\"([^\"]+)\"\\s*,\\s*label:\\s*\"([^\"]*)\"");

    public final int kind;

    public ScrapeClient(int kind) {
        this.kind = kind;
    }

    public void fetchPage(String url, Object callback) {
        links(url, callback);
    }

    /** Labelled sources: urls and their labels go together (scrape.PageCallback.onResults). */
    public void fetchSource(String url, Object callback) {
        HostResolver.fetch(url, url, html -> {
            String text = HostResolver.withUnpacked(html);
            ArrayList<String> urls = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            Matcher matcher = LABELED.matcher(text);
            while (matcher.find()) {
                urls.add(matcher.group(1).replace("\\/", "/"));
                labels.add(matcher.group(2));
            }
            if (urls.isEmpty()) {
                urls = HostResolver.videoLinks(html);
                labels = null;
            }
            if (urls.isEmpty()) {
                DelegateCallbackAlt.fail(callback, "No video URL found");
            } else {
                DelegateCallbackAlt.deliver(callback, urls, labels);
            }
        }, error -> DelegateCallbackAlt.fail(callback, error));
    }

    public void fetchEmbed(String url, Object callback) {
        links(url, callback);
    }

    public void fetchPlayer(String url, Object callback) {
        links(url, callback);
    }

    public void fetchLinks(String url, Object callback) {
        links(url, callback);
    }

    public void fetchVideo(String url, Object callback) {
        links(url, callback);
    }

    public void fetchStream(String url, Object callback) {
        links(url, callback);
    }

    private static void links(String url, Object callback) {
        HostResolver.fetch(url, url, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                DelegateCallbackAlt.fail(callback, "No video URL found");
            } else {
                DelegateCallbackAlt.deliver(callback, links, null);
            }
        }, error -> DelegateCallbackAlt.fail(callback, error));
    }
}
