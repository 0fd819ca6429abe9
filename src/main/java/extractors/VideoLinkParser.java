package extractors;

import java.util.ArrayList;

import resolvers.HostResolver;

/**
 * App host extractor of the DS screen (no library class): the video links of the page go one by
 * one to the callback (scrape.VideoLinkCallback.onLinkFound), or its onFailure.
 */
public final class VideoLinkParser {

    private VideoLinkParser() {
    }

    /** GETs url with itself as referer and hands its links on. */
    public static void parse(String url, Object callback) {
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
