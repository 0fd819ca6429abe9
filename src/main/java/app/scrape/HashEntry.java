package app.scrape;

/**
 * App model: data-hash of a server button with its referer page: (hash, referer).
 */
public class HashEntry {
    public final String hash;
    public final String referer;

    public HashEntry(String hash, String referer) {
        this.hash = hash;
        this.referer = referer;
    }
}
