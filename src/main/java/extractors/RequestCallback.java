package extractors;

import android.util.Log;

import java.util.ArrayList;

import listener.ResponseListener;
import requests.RequestError;
import resolvers.HostResolver;

/**
 * App Fast Android Networking string listener (listener.ResponseListener) of the RO screen: the page
 * fetched with the referer (kinds 18, 23, 25) is unpacked and its video links go to the listener.
 */
public final class RequestCallback implements ResponseListener {

    public final int kind;
    /** The extractor that started the request (pages.PageFetcher, delegates.DelegateCallback). */
    public final Object fetcher;
    public final String url;
    public final Object listener;

    public RequestCallback(int kind, Object fetcher, String url, Object listener) {
        this.kind = kind;
        this.fetcher = fetcher;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onResponse(String html) {
        ArrayList<String> links = HostResolver.videoLinks(html);
        if (links.isEmpty()) {
            DelegateCallbackAlt.fail(listener, "No video URL found in " + url);
        } else {
            DelegateCallbackAlt.deliver(listener, links, null);
        }
    }

    @Override
    public void onFailure(RequestError error) {
        Log.e("RequestCallback", url + ": " + error.getMessage());
        DelegateCallbackAlt.fail(listener, String.valueOf(error.getMessage()));
    }
}
