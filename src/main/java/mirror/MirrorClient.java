package mirror;

import resolver.ResolverClient;

/**
 * App mirror-host extractor of the DS server screen (no library class); the constructor argument
 * (null at the call sites) is kept as owner. fetch / fetchMirror hand the mirror page's video
 * links to the callback (ResolverClient.deliver / fail).
 */
public final class MirrorClient {
    public final Object owner;

    public MirrorClient(Object owner) {
        this.owner = owner;
    }

    public void fetch(String url, Object callback) { ResolverClient.fetch(url, url, callback); }
    public void fetchMirror(String url, Object callback) { ResolverClient.fetch(url, url, callback); }
}
