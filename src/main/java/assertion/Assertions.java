package assertion;

import resolver.SourceLoader;

/** App link resolver of the SO screen under an odd name (no library class): the page's links go to the callback (SourceLoader.deliver / fail). */
public final class Assertions {
    private Assertions() {
    }

    public static void resolveLink(String url, Object callback) {
        SourceLoader.fetch(url, url, callback);
    }
}
