package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.ServerLinkCallback,
 * app.callbacks3.StreamLinkCallback, app.dispatch2.VideoLinkCallback,
 * app.handlers3.ServerLinkCallback, app.obretec.video.ServerLinkCallback,
 * app.server.callbacks.ServerLinkCallbacks, app.server.callbacks2.FilmUrlCallback,
 * app.tasks.FilemoonLinkCallback, app.video.links.TurboLinkCallbacks).
 */
public interface ExtractorCallback {
    /** The embedwish extractor's file URL and page title (app.video.scrape.VideoExtractor). */
    void onWishExtracted(String url, String name);
    // (A failed page fetch of app.ads.ScrapeCallback reaches its listener as LinkListener2.onError.)
}
