package fetcher;

import resolver.SourceLoader;

/**
 * App host extractor of the SO server screen (no library class): fetches the host page (itself,
 * or the given page, as referer) and hands its video links to the callback (SourceLoader.deliver / fail).
 */
public final class SourceFetcher {

    public void fetchVideo(String url, Object callback) { SourceLoader.fetch(url, url, callback); }
    public void fetchStream(String url, Object callback) { SourceLoader.fetch(url, url, callback); }
    public void fetchWithReferer(String url, String referer, Object callback) { SourceLoader.fetch(url, referer, callback); }
}
