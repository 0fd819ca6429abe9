/*
 * Fetches a host page with a fixed desktop user agent and an optional referer, extracts video
 * links with HostResolver.videoLinks, and routes the outcome to whichever listener interface the
 * callback implements. The three resolve methods differ only in name: each calls start, which runs
 * HttpClient with this object as its listener, so onResponse or onFailure follows. The static
 * deliver and fail do the routing and are also used by RequestCallback. The callback is fixed at
 * construction, so every request started on one instance reports to the same callback.
 */
package extractors;

import android.util.Log;

import listener.ResponseListener;
import requests.HttpClient;
import requests.HttpRequest;
import requests.RequestError;

import java.util.ArrayList;

import resolvers.HostResolver;

/**
 * App host extractor merged with a Fast Android Networking string listener (listener.ResponseListener):
 * it fetches a host page with a referer, unpacks its packed script and hands the video links to the callback.
 */
public final class DelegateCallbackAlt implements ResponseListener {

    /**
     * Sent as the user agent of every request started by this class.
     */
    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

    public final Object activity;
    /** 5 page handed on by ServerHolder, 7 source page, 11 embed page, 12 player page. */
    public final int kind;
    /**
     * Accepted as a plain Object. Its type is only tested inside deliver and fail, one instanceof
     * branch at a time.
     */
    public final Object callback;

    public DelegateCallbackAlt(Object activity, int kind, Object callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
    }

    /** Player page (kind 12). */
    public void resolve(String url, String referer) {
        start(url, referer);
    }

    /** Embed page (kind 11). */
    public void resolveEmbed(String url, String referer) {
        start(url, referer);
    }

    /** Source page (kind 7). */
    public void resolveSource(String url, String referer) {
        start(url, referer);
    }

    private void start(String url, String referer) {
        HttpRequest request = new HttpRequest(url);
        request.userAgent = USER_AGENT;
        // With a null referer the request goes out with no Referer header at all.
        if (referer != null) {
            request.addHeader("Referer", referer);
        }
        // Passing this makes the HTTP result come back to onResponse or onFailure below.
        new HttpClient(request).execute(this);
    }

    @Override
    public void onResponse(String html) {
        ArrayList<String> links = HostResolver.videoLinks(html);
        // An empty link list counts as a failure, so deliver, which reads links.get(0), only gets
        // a non-empty list from here.
        if (links.isEmpty()) {
            fail(callback, "No video URL found");
        } else {
            deliver(callback, links, null);
        }
    }

    @Override
    public void onFailure(RequestError error) {
        // The error message is prefixed so the log and any message-taking failure method show
        // where it came from.
        fail(callback, "Failed to fetch video data: " + error.getMessage());
    }

    /**
     * Hands links (and their labels, or null) to the first listener interface the callback
     * implements: lists first, then single links.
     */
    public static void deliver(Object callback, ArrayList<String> links, ArrayList<String> labels) {
        // When no labels are given, they are built by position. One link gets the single fixed
        // label; three links get the same prefix followed by 1, 2 and 3.
        ArrayList<String> names = labels;
        if (names == null) {
            names = new ArrayList<>();
            for (int i = 0; i < links.size(); i++) {
                names.add(links.size() == 1 ? "جودة متوسطة" : "جودة " + (i + 1));
            }
        }
        // Read before any branch is chosen, so callers must pass at least one link. Both
        // onResponse here and RequestCallback check for that.
        String first = links.get(0);
        // Only the first matching branch runs. List-taking interfaces are tested before
        // single-link ones, so a callback implementing both StreamCallback and MediaUrlCallback
        // gets the whole list through onLinksFound and nothing through onUrlExtracted.
        if (callback instanceof scrape.StreamCallback) {
            ((scrape.StreamCallback) callback).onLinksFound(links);
        } else if (callback instanceof app.scrape.StreamUrlListener) {
            ((app.scrape.StreamUrlListener) callback).onLinksFound(links);
        } else if (callback instanceof scrape.SourceListener) {
            ((scrape.SourceListener) callback).onLinksFound(links);
        } else if (callback instanceof scrape.Response) {
            ((scrape.Response) callback).onLinksFound(links);
        } else if (callback instanceof scrape.PageCallback) {
            ((scrape.PageCallback) callback).onResults(links, names);
        } else if (callback instanceof scrape.SourceCallback) {
            ((scrape.SourceCallback) callback).onResults(links, names);
        } else if (callback instanceof app.scrape.LinkCollector) {
            ((app.scrape.LinkCollector) callback).onGoodStreamLinksExtracted(links, names);
        } else if (callback instanceof scrape.LuLuCallback) {
            ((scrape.LuLuCallback) callback).onLuLuStreamLinks(links);
        } else if (callback instanceof scrape.ListFetchCallback) {
            ((scrape.ListFetchCallback) callback).onListReady(links);
        } else if (callback instanceof app.scrape.LinkAddListener) {
            ((app.scrape.LinkAddListener) callback).addLinks(links);
        } else if (callback instanceof app.scrape.Vid1Callback) {
            ((app.scrape.Vid1Callback) callback).onLinksReady(links);
        } else if (callback instanceof scrape.ResponseBody) {
            ((scrape.ResponseBody) callback).onLinksFound(links);
        } else if (callback instanceof app.scrape.MediafireCallback) {
            ((app.scrape.MediafireCallback) callback).onLinksFetched(links);
        } else if (callback instanceof app.scrape.DirectLinkListener) {
            ((app.scrape.DirectLinkListener) callback).onUrlList(links);
        } else if (callback instanceof scrape.MediaCallback) {
            ((scrape.MediaCallback) callback).onVideoUrl(first, names.get(0));
        } else if (callback instanceof scrape.VideoLinkCallback) {
            // One call per link, each paired with the label at the same index. Caller-supplied
            // labels must therefore be at least as long as links.
            for (int i = 0; i < links.size(); i++) {
                ((scrape.VideoLinkCallback) callback).onLinkFound(names.get(i), links.get(i));
            }
        } else if (callback instanceof scrape.PlayerCallback) {
            ((scrape.PlayerCallback) callback).onSingleLinkExtracted(first);
        } else if (callback instanceof scrape.PlayerLinkCallback) {
            ((scrape.PlayerLinkCallback) callback).onStreamExtracted(first);
        } else if (callback instanceof app.scrape.LinkListener) {
            ((app.scrape.LinkListener) callback).onLinkResolved(first);
        } else if (callback instanceof app.scrape.FileLionsCallback) {
            ((app.scrape.FileLionsCallback) callback).onLinkResolved(first);
        } else if (callback instanceof scrape.DownloadCallback) {
            ((scrape.DownloadCallback) callback).onFileUrlExtracted(first);
        } else if (callback instanceof scrape.MediaUrlCallback) {
            ((scrape.MediaUrlCallback) callback).onUrlExtracted(first);
        } else {
            // When no interface matches, only this warning is logged and the callback is never
            // told anything.
            Log.w("DelegateCallbackAlt", "no listener for " + first + " in " + callback);
        }
    }

    /** Reports a failure to the first error or start (failure) method the callback implements. */
    public static void fail(Object callback, String message) {
        // The message is always logged, even when no branch below matches the callback.
        Log.e("DelegateCallbackAlt", message);
        // The first matching branch wins here too. LinkCallback, DoodStreamListener and
        // StartListener learn of the failure through onStart and never see the message; only the
        // onError and onExtractionError branches receive it.
        if (callback instanceof scrape.LinkCallback) {
            ((scrape.LinkCallback) callback).onStart();
        } else if (callback instanceof scrape.SourceListener) {
            ((scrape.SourceListener) callback).onFetchFailed();
        } else if (callback instanceof scrape.Response) {
            ((scrape.Response) callback).onFetchFailed();
        } else if (callback instanceof scrape.VideoLinkCallback) {
            ((scrape.VideoLinkCallback) callback).onFailure();
        } else if (callback instanceof scrape.PlayerLinkCallback) {
            ((scrape.PlayerLinkCallback) callback).onFailed();
        } else if (callback instanceof scrape.MediaUrlCallback) {
            ((scrape.MediaUrlCallback) callback).onExtractionError(message);
        } else if (callback instanceof scrape.QualityCallback) {
            ((scrape.QualityCallback) callback).onError(message);
        } else if (callback instanceof app.scrape.LinkListener2) {
            ((app.scrape.LinkListener2) callback).onError(message);
        } else if (callback instanceof app.scrape.ErrorCallback) {
            ((app.scrape.ErrorCallback) callback).onError(message);
        } else if (callback instanceof app.scrape.DoodStreamListener) {
            ((app.scrape.DoodStreamListener) callback).onStart();
        } else if (callback instanceof app.scrape.StartListener) {
            ((app.scrape.StartListener) callback).onStart();
        } else if (callback instanceof scrape.ListFetchCallback) {
            ((scrape.ListFetchCallback) callback).onFetchFailed();
        } else if (callback instanceof app.scrape.VidsharCallback) {
            ((app.scrape.VidsharCallback) callback).onFetchFailed();
        }
    }
}
