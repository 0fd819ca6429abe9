/*
 * Runnable whose mode is set by which constructor is used, and the two differ only in argument
 * order. (client, view, url) gives mode 1, and (client, url, view) gives mode 0. Mode 0 forwards
 * the view and url to client.dispatchLoad. Any other mode checks a URL against the activity's
 * loadSourceBPattern and seenUrls. For a match it puts Referer and desktop User-Agent values on an
 * f0_2 and enqueues the call from LogHelper.newCall with a ServerLinkCallback in mode 1.
 */
package app.dispatch2;

import android.webkit.WebView;

import app.callbacks2.ActivityWebClient;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;
import ji.d0_2;
import ji.f0_2;
import app.util.LogHelper;

public final class UriGuardRunnable implements Runnable {

    public final ActivityWebClient client;
    public final WebView view;
    public final String url;
    public final int mode;

    public UriGuardRunnable(ActivityWebClient client, WebView view, String url) {
        mode = 1;
        this.client = client;
        this.view = view;
        this.url = url;
    }

    public UriGuardRunnable(ActivityWebClient client, String url, WebView view) {
        mode = 0;
        this.client = client;
        this.url = url;
        this.view = view;
    }

    @Override
    public void run() {
        int type = mode;
        switch (type) {
            default:
                // view may be null. currentUrl is then null and is still passed to extractOrigin
                // to build the Referer value.
                String currentUrl = view == null ? null : view.getUrl();
                Server_Activity_SO activity = (Server_Activity_SO) client.activityRef;
                String u = url;

                // Because && short-circuits, seenUrls.add runs only for URLs containing the
                // pattern. The request goes out only when that add also returns true.
                if (u.contains(activity.loadSourceBPattern) && activity.seenUrls.add(u)) {
                    System.out.println("uri_gurad: " + u);

                    String ref = activity.extractOrigin(currentUrl);

                    d0_2 httpClient = new d0_2();

                    f0_2 headers = new f0_2();

                    headers.a("Referer", ref);
                    headers.a("User-Agent",
                            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
                                    "AppleWebKit/537.36 (KHTML, like Gecko) " +
                                    "Chrome/121.0.0.0 Safari/537.36");
                    headers.e(u);

                    LogHelper.newCall(headers, httpClient).enqueue(new ServerLinkCallback(
                            activity,
                            ref,
                            1
                    ));
                }


                break;
            case 0:
                ActivityWebClient client_1 = this.client;
                String url = this.url;
                WebView view = this.view;
                client_1.dispatchLoad(view, url);
                break;
        }
    }
}
