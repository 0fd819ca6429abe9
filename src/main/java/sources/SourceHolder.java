package sources;

import app.handlers3.ResultListener;
import app.video.scrape.HostExtractor;
import requests.HttpClient;
import requests.HttpRequest;

/**
 * arabveturk player pages: HostExtractor kind 5 reads their {file:"…",label:"…"} pairs and hands
 * them to the ResultListener (onFailure when there are none).
 */
public final class SourceHolder {
    public void fetch(String url, ResultListener listener) {
        new HttpClient(new HttpRequest(url)).enqueue(new HostExtractor(this, listener, 5));
    }
}
