package resolver;

import listener.ResponseListener;
import requests.RequestError;

/**
 * App host extractor of the SO server screen merged with a Fast Android Networking string
 * listener (no library class). ServerHolder(activity, kind, callback): each request* fetches the
 * host page and hands its video links to the callback (SourceLoader.deliver / fail).
 * ServerHolder(loader, url, kind): listener of a page the screen fetched itself; the page's links
 * go to the loader's callback.
 */
public final class ServerHolder implements ResponseListener {
    public final Object activity;
    public final int kind;
    public final Object callback;
    public final String url;

    public ServerHolder(Object activity, int kind, Object callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
        this.url = null;
    }

    public ServerHolder(SourceLoader loader, String url, int kind) {
        this.activity = loader.activity;
        this.kind = kind;
        this.callback = loader.callback;
        this.url = url;
    }

    public void requestVideo(String url) { SourceLoader.fetch(url, url, callback); }
    public void requestStream(String url) { SourceLoader.fetch(url, url, callback); }
    public void requestSource(String url, String referer) { SourceLoader.fetch(url, referer, callback); }
    public void requestFile(String url, String referer) { SourceLoader.fetch(url, referer, callback); }

    @Override
    public void onResponse(String html) {
        SourceLoader.links(html, url, callback);
    }

    @Override
    public void onFailure(RequestError error) {
        SourceLoader.fail(callback, "Failed to fetch " + url + ": " + error.getMessage());
    }
}
