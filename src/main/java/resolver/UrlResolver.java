package resolver;

/** App resolver of the SO screen's Akvideo-style pages (no library class): the page's links go to the callback (SourceLoader.deliver / fail). */
public final class UrlResolver {
    private UrlResolver() {
    }

    public static void resolveUrl(String url, Object callback) {
        SourceLoader.fetch(url, url, callback);
    }
}
