/*
 * Runs one of two WebView-related actions, picked by which constructor built the task. The (owner,
 * url, view) form just forwards the pair to the owner's dispatchLoad. The (owner, view, url) form
 * checks the URL against the Server_Activity_JO guard keyword and a set of URLs already seen. The
 * first time a matching URL appears, it sends an asynchronous request with a derived Referer and a
 * desktop browser User-Agent, and the reply goes to ServerLinkCallback.
 */
package app.obretec.video;

import android.webkit.WebView;

import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;

import http.HttpCall;
import http.HeaderBuilder;
import app.util.LogHelper;

import app.callbacks2.ActivityWebClient;

public final class GuardedUrlTask implements Runnable {

    /**
     * 0 forwards the load to the owner; any other value runs the guarded-request path.
     */
    private final int mode;
    private final ActivityWebClient owner;
    private final String url;
    private final WebView view;

    /**
     * Argument order view-then-url selects mode 1, the guarded request.
     */
    public GuardedUrlTask(final ActivityWebClient owner, final WebView view, final String url) {
        this.mode = 1;
        this.owner = owner;
        this.view = view;
        this.url = url;
    }

    /**
     * Argument order url-then-view selects mode 0, the plain forward to dispatchLoad.
     */
    public GuardedUrlTask(final ActivityWebClient owner, final String url, final WebView view) {
        this.mode = 0;
        this.owner = owner;
        this.url = url;
        this.view = view;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                owner.dispatchLoad(view, url);
                break;
            default:
                // The page currently shown in the view is the basis for the Referer; a null view
                // passes null to buildReferer.
                final String referer = view == null ? null : view.getUrl();
                // The guarded path works only when the owner's activityRef is a
                // Server_Activity_JO.
                final Server_Activity_JO activity = (Server_Activity_JO) owner.activityRef;
                // Each matching URL is requested only once
                if (url.contains(activity.guardKeyword) && activity.guardedUrls.add(url)) {
                    System.out.println("uri_gurad: " + url);

                    final String ref = activity.buildReferer(referer);
                    final HttpCall http = new HttpCall();
                    final HeaderBuilder headers = new HeaderBuilder();
                    headers.addHeader("Referer", ref);
                    headers.addHeader(
                            "User-Agent",
                            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36"
                    );
                    // The header builder also carries the request URL, so it acts as the request
                    // description passed to newCall.
                    headers.url(url);
                    // Sent asynchronously. ServerLinkCallback 1 gets the same referer that went
                    // out with the request.
                    LogHelper.newCall(headers, http).enqueue(new ServerLinkCallback(activity, ref, 1));
                }
                break;
        }
    }
}
