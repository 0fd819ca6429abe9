package app.video.server;

import android.webkit.WebView;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.callbacks2.ActivityWebClient;

/**
 * Posted by ActivityWebClient (kind for Server_Activity_FH) for each url the hidden WebView loads.
 * Built as (client, url, view) it only hands the url back to dispatchLoad; built as
 * (client, view, url) it is the guard: a url containing the screen's hostUrl (the media request the
 * client swallows) is requested once, with the origin of the page shown as Referer, and UrlCallback (default mode) reads the playlist variants.
 */
public final class FhLoadRunnable implements Runnable {
    /** The urls already requested, per screen. */
    private static final Map<Object, Set<String>> SEEN = new WeakHashMap<>();

    public final int mode;
    public final ActivityWebClient owner;
    public final String url;
    public final WebView view;

    public FhLoadRunnable(ActivityWebClient owner, String url, WebView view) {
        this.mode = 0;
        this.owner = owner;
        this.url = url;
        this.view = view;
    }

    public FhLoadRunnable(ActivityWebClient owner, WebView view, String url) {
        this.mode = 1;
        this.owner = owner;
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        if (mode == 0) {
            owner.dispatchLoad(view, url);
            return;
        }
        Server_Activity_FH activity = (Server_Activity_FH) owner.activityRef;
        String marker = activity.hostUrl;
        if (url == null || marker == null || !url.contains(marker) || !firstTime(activity, url)) {
            return;
        }
        System.out.println("uri_gurad: " + url);
        String referer = origin(view == null ? null : view.getUrl());
        ji.d0_2 client = new ji.d0_2();
        ji.f0_2 headers = new ji.f0_2();
        if (referer != null) {
            headers.a("Referer", referer);
        }
        headers.a("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36");
        headers.e(url);
        client.a(new ji.g0_2(headers)).enqueue(new UrlCallback(activity, referer, 1));
    }

    private static boolean firstTime(Object activity, String url) {
        synchronized (SEEN) {
            return SEEN.computeIfAbsent(activity, k -> new HashSet<>()).add(url);
        }
    }

    /** scheme://host/ of the page, or null without one. */
    private static String origin(String pageUrl) {
        if (pageUrl == null) {
            return null;
        }
        android.net.Uri uri = android.net.Uri.parse(pageUrl);
        return uri.getScheme() == null || uri.getHost() == null ? null : uri.getScheme() + "://" + uri.getHost() + "/";
    }
}
