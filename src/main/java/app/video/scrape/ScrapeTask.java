package app.video.scrape;

import android.util.Log;

import app.links.LinkResolver;
import app.scrape.DirectLinkListener;
import app.scrape.MediaListListener;

import java.util.ArrayList;

import listener.ResponseListener;

import requests.RequestError;

/**
 * Fast Android Networking string listener of the app (kind 22, the FH screen's video pages;
 * missing from the first commit): parses the page with the resolver and hands the links on.
 */
public final class ScrapeTask implements ResponseListener {

    public final int kind;

    public final Object extractor;

    public final Object config;

    public final Object callback;

    public ScrapeTask(int kind, Object extractor, Object config, Object callback) {
        this.kind = kind;
        this.extractor = extractor;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        ArrayList<String> links = LinkResolver.extractSources((LinkResolver) extractor, response);
        if (links.isEmpty()) {
            ((MediaListListener) callback).onStart();
        } else {
            ((DirectLinkListener) callback).onUrlList(links);
        }
    }

    @Override
    public void onFailure(RequestError error) {
        Log.e("ScrapeTask", "kind " + kind + " " + config + ": " + error.getMessage());
        ((MediaListListener) callback).onStart();
    }
}
