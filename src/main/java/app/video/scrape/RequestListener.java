package app.video.scrape;

import android.util.Log;

import app.scrape.DoodStreamResolver;

import listener.ResponseListener;
import requests.RequestError;

/**
 * Fast Android Networking StringRequestListener (listener.ResponseListener) that R8 merged into one
 * kind class; kind 24 takes the DoodStream embed page and hands it to the resolver's hotkey parser.
 */
public final class RequestListener implements ResponseListener {

    public final int kind;

    public final Object owner;

    public final String url;

    public final String userAgent;

    public RequestListener(int kind, Object owner, String url, String userAgent) {
        this.kind = kind;
        this.owner = owner;
        this.url = url;
        this.userAgent = userAgent;
    }

    @Override
    public void onResponse(String response) {
        switch (kind) {
            case 24:
                // the embed page holds the pass_md5 path and the token suffix; the page url is the
                // base (host and Referer) of the pass_md5 request
                DoodStreamResolver.resolveHotkeys((DoodStreamResolver) owner, response, url);
                return;
            default:
                Log.d("RequestListener", "response for " + url + ": " + response.length() + " chars");
        }
    }

    @Override
    public void onFailure(RequestError error) {
        Log.e("DoodStream", "Error fetching " + url + ": " + error.getMessage());
    }
}
