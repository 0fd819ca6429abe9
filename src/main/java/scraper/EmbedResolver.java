package scraper;

import resolver.SourceLoader;

/** App embed-page extractor of the SO screen (no library class): EmbedResolver(activity, callback); the page's links go to the callback (SourceLoader.deliver / fail). */
public final class EmbedResolver {
    public final Object activity;
    public final Object callback;

    public EmbedResolver(Object activity, Object callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void resolveEmbed(String url, String referer) {
        SourceLoader.fetch(url, referer, callback);
    }
}
