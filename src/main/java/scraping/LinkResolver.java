package scraping;

import resolver.ResolverClient;

/**
 * App link resolver of the DS server screen (no library class): LinkResolver(kind). resolve
 * hands the page's video links to the callback (ResolverClient.deliver / fail).
 */
public final class LinkResolver {
    public final int kind;

    public LinkResolver(int kind) {
        this.kind = kind;
    }

    public void resolve(String url, Object callback) { ResolverClient.fetch(url, url, callback); }
}
