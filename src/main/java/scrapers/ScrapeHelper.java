package scrapers;

import java.util.ArrayList;
import java.util.function.Consumer;

import resolvers.HostResolver;

/**
 * App link scraper of the SV screen (no library class), one per host kind: 0 source pages,
 * 2 Vidker, 4 Vadbam players, 5 VidRoba, 7 VidSpeed; each fetches the page and hands its links on.
 */
public final class ScrapeHelper {

    public final int kind;

    public ScrapeHelper(int kind) {
        this.kind = kind;
    }

    /** Vidker: the page's video links go to onLinksFound, or onFetchFailed. */
    public void scrape(String url, Object callback) {
        scrape.ResponseBody listener = (scrape.ResponseBody) callback;
        links(url, links -> {
            if (links.isEmpty()) {
                listener.onFetchFailed();
            } else {
                listener.onLinksFound(links);
            }
        }, listener::onFetchFailed);
    }

    /** VidSpeed: the embed page's video links go to onLinksFound, or onFetchFailed. */
    public void scrapeEmbed(String url, Object callback) {
        toResponse(url, (scrape.Response) callback);
    }

    /** VidRoba: the video page's links go to onLinksFound, or onFetchFailed. */
    public void scrapeVideo(String url, Object callback) {
        toResponse(url, (scrape.Response) callback);
    }

    /** Player page: its first video link goes to onLinkResolved, a failure to onError. */
    public void scrapePlayer(String url, Object callback) {
        links(url, links -> {
            if (links.isEmpty()) {
                ((scrape.ValueListener) callback).onError("No video URL found");
            } else {
                ((app.scrape.LinkListener) callback).onLinkResolved(links.get(0));
            }
        }, () -> ((scrape.ValueListener) callback).onError("Failed to fetch video data"));
    }

    /** Source page: its video links go to onLinksFound, or onFetchFailed. */
    public void scrapeSource(String url, Object callback) {
        scrape.SourceListener listener = (scrape.SourceListener) callback;
        links(url, links -> {
            if (links.isEmpty()) {
                listener.onFetchFailed();
            } else {
                listener.onLinksFound(links);
            }
        }, listener::onFetchFailed);
    }

    private void toResponse(String url, scrape.Response listener) {
        links(url, links -> {
            if (links.isEmpty()) {
                listener.onFetchFailed();
            } else {
                listener.onLinksFound(links);
            }
        }, listener::onFetchFailed);
    }

    private static void links(String url, Consumer<ArrayList<String>> onLinks, Runnable onFailure) {
        HostResolver.fetch(url, url, html -> onLinks.accept(HostResolver.videoLinks(html)), error -> onFailure.run());
    }
}
