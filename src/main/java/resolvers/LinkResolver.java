package resolvers;

import java.util.ArrayList;

/**
 * App resolver of the SV screen (no library class): Vadbam host pages (one link) and Mirvad
 * stream frames (all links of the page and its unpacked scripts).
 */
public final class LinkResolver {

    public LinkResolver() {
    }

    /** Vadbam: the first video link goes to onLinkResolved, a failure to onError. */
    public void resolve(String url, Object callback) {
        HostResolver.fetch(url, url, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                ((scrape.ValueListener) callback).onError("No video URL found");
            } else {
                ((app.scrape.LinkListener) callback).onLinkResolved(links.get(0));
            }
        }, error -> ((scrape.ValueListener) callback).onError(error));
    }

    /** Mirvad: the frame's video links go to onLinksFound, or onFetchFailed. */
    public void resolveStream(String url, Object callback) {
        scrape.ResponseBody listener = (scrape.ResponseBody) callback;
        HostResolver.fetch(url, url, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                listener.onFetchFailed();
            } else {
                listener.onLinksFound(links);
            }
        }, error -> listener.onFetchFailed());
    }
}
