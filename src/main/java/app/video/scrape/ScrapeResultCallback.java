package app.video.scrape;

import android.util.Log;

import com.google.protobuf.HostSourceListener;

import java.util.ArrayList;

import app.scrape.Mp4LinksCallback;
import extractors.DelegateCallbackAlt;
import listener.ResponseListener;
import requests.RequestError;
import resolvers.HostResolver;

/**
 * String listener of a host page fetched through requests.HttpClient (kind 22: the RO watch url
 * matching mozillaPattern, read with a desktop user agent): the page and its unpacked scripts are
 * scanned for video links, each handed to the listener as a source of url (a HostSourceListener
 * such as app.handlers3.ServerActionCallback); no link or a failed request is reported as a
 * failure. holder is the caller's result holder, kept with the request.
 */
public final class ScrapeResultCallback implements ResponseListener {
    public final int kind;
    public final Object holder;
    public final String url;
    public final Object listener;

    public ScrapeResultCallback(int kind, Object holder, String url, Object listener) {
        this.kind = kind;
        this.holder = holder;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onResponse(String html) {
        ArrayList<String> links = HostResolver.videoLinks(html == null ? "" : html);
        if (links.isEmpty()) {
            fail("no video link in " + url);
            return;
        }
        if (listener instanceof HostSourceListener) {
            for (String link : links) {
                ((HostSourceListener) listener).onSource(url, link);
            }
        } else {
            DelegateCallbackAlt.deliver(listener, links, null);
        }
    }

    @Override
    public void onFailure(RequestError error) {
        fail(url + ": " + error.getMessage());
    }

    private void fail(String message) {
        Log.e("ScrapeResultCallback", "kind " + kind + ": " + message);
        if (listener instanceof Mp4LinksCallback) {
            ((Mp4LinksCallback) listener).onFailure();
        } else {
            DelegateCallbackAlt.fail(listener, message);
        }
    }
}
