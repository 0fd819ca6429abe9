package hosts;

import app.video.scrape.HostExtractor;
import requests.HttpClient;
import requests.HttpRequest;

/**
 * Two-step link fetch: the page at url is read, the first http(s) link in it is fetched in turn
 * (HostExtractor's default kind), and the callback gets the result or the error.
 */
public final class LinkFetcher {
    public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

    public void fetch(String url, StringCallback callback) {
        HttpRequest request = new HttpRequest(url);
        request.userAgent = USER_AGENT;
        new HttpClient(request).enqueue(new HostExtractor(this, callback, 3));
    }
}
