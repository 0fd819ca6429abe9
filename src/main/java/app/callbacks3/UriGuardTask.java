/*
 * Runs deferred work for an ActivityWebClient in one of two modes, chosen only by the order of the
 * url and view constructor parameters. Mode 0 passes the view and URL to the client's
 * dispatchLoad. Mode 1 treats the client's activity as a Server_Activity_DS. The first time a URL
 * containing its guarded marker is seen, mode 1 requests it with a Referer built from the current
 * page and a fixed desktop User-Agent, and hands the response to a PageCallback in mode 2.
 */
package app.callbacks3;

import android.webkit.WebView;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;

import ji.d0_2;
import ji.f0_2;

import app.callbacks2.ActivityWebClient;
import app.util.LogHelper;
import app.scrape.PageCallback;

public final class UriGuardTask implements Runnable {

    public final int mode;

    public final ActivityWebClient host;

    public final String url;

    public final WebView view;

    public UriGuardTask(ActivityWebClient owner, String url, WebView view) {
        mode = 0;
        this.host = owner;
        this.url = url;
        this.view = view;
    }

    /**
     * Takes the same parameter types as the other constructor in a different order, so swapping
     * the arguments selects the other mode.
     */
    public UriGuardTask(ActivityWebClient host, WebView view, String url) {
        this.mode = 1;
        this.host = host;
        this.view = view;
        this.url = url;
    }

    @Override
    public final void run() {
        WebView view = this.view;
        String url = this.url;
        ActivityWebClient host = this.host;
        switch (mode) {
            case 0:
                int i = ActivityWebClient.DEFAULT_KIND;
                host.dispatchLoad(view, url);
                return;
            default:
                // A null view gives a null page URL, which is passed to extractBaseUrl unchanged.
                String str2 = view == null ? null : view.getUrl();
                Server_Activity_DS server_Activity_DS = (Server_Activity_DS) host.activityRef;
                // The marker test runs first, so only matching URLs are recorded. add returns
                // false for a repeat, which keeps each guarded URL to a single request.
                if (url.contains(server_Activity_DS.guardedUrlMarker) && server_Activity_DS.seenUrls.add(url)) {
                    System.out.println("uri_gurad: " + url);
                    String extractBaseUrl = server_Activity_DS.extractBaseUrl(str2);
                    d0_2 httpCall = new d0_2();
                    f0_2 headerBuilder = new f0_2();
                    headerBuilder.a("Referer", extractBaseUrl);
                    headerBuilder.a("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36");
                    headerBuilder.e(url);
                    LogHelper.newCall(headerBuilder, httpCall).enqueue(new PageCallback(server_Activity_DS, extractBaseUrl, 2));
                    return;
                }
                return;
        }
    }
}
