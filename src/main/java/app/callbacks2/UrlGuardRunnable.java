/*
 * Carries a URL and WebView for ActivityWebClient, and the constructor's parameter order alone
 * picks the behaviour. The url-first constructor sets kind 0, which re-enters dispatchLoad. The
 * view-first constructor sets kind 1, which tests the URL against the Server_Activity_BO and may
 * enqueue a separate HTTP request.
 */
package app.callbacks2;

import android.webkit.WebView;

import app.util.LogHelper;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

import ji.d0_2;
import ji.f0_2;

public final class UrlGuardRunnable implements Runnable {

    public final ActivityWebClient owner;
    public final String url;
    public final WebView view;
    public final int kind;

    public UrlGuardRunnable (ActivityWebClient owner, String url, WebView view) {
        this.owner = owner;
        this.url = url;
        this.view = view;
        this.kind = 0;
    }

    public UrlGuardRunnable (ActivityWebClient owner, WebView view, String url) {
        this.owner = owner;
        this.view = view;
        this.url = url;
        this.kind = 1;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                int defaultKind = ActivityWebClient.DEFAULT_KIND;
                owner.dispatchLoad(view, url);
                break;
            default:
                // Holds the view's current page URL, or stays null when the dispatch came without
                // a WebView.
                String cookies = null;
                if (view != null) {
                    cookies = view.getUrl();
                }

                Server_Activity_BO activity = (Server_Activity_BO) owner.activityRef;
                // The contains test runs first, so URLs that don't match are never added to
                // seenUrls. The request goes out only when seenUrls.add returns true, so a later
                // add that returns false for the same URL skips it.
                if (url.contains(activity.containsGurad) && activity.seenUrls.add(url)) {
                    System.out.println("uri_gurad: " + url);
                    String refererBase = activity.extractBaseUrl(cookies);

                    d0_2 httpCall = new d0_2();
                    f0_2 httpHeaders = new f0_2();

                    // The Referer is the base taken from the page URL, and the same base is handed
                    // to the ReferrerCallback.
                    httpHeaders.a("Referer", refererBase);
                    httpHeaders.a("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36");
                    httpHeaders.e(url);

                    LogHelper.request(httpHeaders, httpCall).enqueue(new ReferrerCallback(activity, refererBase, 1));
                }
        }
    }
}
