package app.scrape;

import android.util.Log;

import com.google.protobuf.g_2;

import listener.ResponseListener;

import requests.RequestError;

/**
 * Fast Android Networking string listener of the app (kind 19, the FH screen's player pages;
 * missing from the first commit): the g_2 kind 8 owner parses the page and the link goes on.
 */
public final class HttpCallFactory implements ResponseListener {

    public final int kind;

    public final Object extractor;

    public final Object config;

    public final Object callback;

    public HttpCallFactory(int kind, Object extractor, Object config, Object callback) {
        this.kind = kind;
        this.extractor = extractor;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        String link = g_2.v((g_2) extractor, response);
        if (link == null) {
            ((VideoListListener) callback).onStart();
        } else {
            ((LinkListener) callback).onLinkResolved(link);
        }
    }

    @Override
    public void onFailure(RequestError error) {
        Log.e("HttpCallFactory", "kind " + kind + " " + config + ": " + error.getMessage());
        ((VideoListListener) callback).onStart();
    }
}
