package app.scrape;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.dispatch2.MirrorLinkCallback).
 */
public interface LuluListener {
    void onLinkResolved(String url);
}
