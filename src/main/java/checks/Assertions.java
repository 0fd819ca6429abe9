package checks;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.scrape.KrakenCallback;
import resolvers.HostResolver;

/**
 * App host extractor under a misleading name (R8 placed it here; no library class): openReferer
 * reads a Mediafire file page (the BO screen's "mediafire" links) for its download link, resolve
 * the video links of a mirror page (the FH screen).
 */
public final class Assertions {

    /** The page's download button (its whole opening tag, wherever the href sits in it). */
    private static final Pattern DOWNLOAD_BUTTON = Pattern.compile("<a[^>]*id=\"downloadButton\"[^>]*>");
    private static final Pattern HREF = Pattern.compile("href=\"([^\"]+)\"");

    private Assertions() {
    }

    /**
     * Fetches the file page (itself as referer); its download link goes to onMediafireDecoded, a
     * page without one or a failed fetch to onError.
     */
    public static void openReferer(String url, KrakenCallback callback) {
        HostResolver.fetch(url, url, html -> {
            Matcher button = DOWNLOAD_BUTTON.matcher(html);
            Matcher href = button.find() ? HREF.matcher(button.group()) : null;
            if (href != null && href.find()) {
                callback.onMediafireDecoded(href.group(1).replace("&amp;", "&"));
            } else {
                callback.onError("Mediafire download link not found");
            }
        }, callback::onError);
    }

    /**
     * Mirror page (the FH screen's mirrorPagePattern links): the video links of the page and its
     * unpacked scripts go to onItems, a page without one or a failed fetch to onStart.
     */
    public static void resolve(String url, app.scrape.StreamCallback callback) {
        HostResolver.fetch(url, url, html -> {
            java.util.ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                callback.onStart();
            } else {
                callback.onItems(links);
            }
        }, error -> callback.onStart());
    }
}
