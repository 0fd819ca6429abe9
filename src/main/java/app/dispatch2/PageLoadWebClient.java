/*
 * Web client for the hidden page-loading WebView. When a page finishes, it injects script that
 * mutes the first video element and then hides the activity's progress bar. Page start and load
 * errors only defer to ActivityWebClient.
 */
package app.dispatch2;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.callbacks2.ActivityWebClient;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;

public final class PageLoadWebClient extends ActivityWebClient {
    public final WebView view;

    public final Server_Activity_SO activity;


    public PageLoadWebClient(Server_Activity_SO activity, Server_Activity_SO activityWeakRef, WebView view) {
        // The activity is taken twice so that both ActivityWebClient slots are filled.
        // WebViewLoaderRunnable passes the same activity for both.
        super(activity,activityWeakRef);
        this.activity = activity;
        this.view = view;

    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);


        // The script runs on the stored view, not the callback's argument. If the page has no
        // video element, the error stays inside the page and the progress bar is still hidden on
        // the next line.
        this.view.loadUrl("javascript:(function() { " +
                "document.getElementsByTagName('video')[0].muted = true; " +
                "})()");

        activity.progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

    }
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }
}
