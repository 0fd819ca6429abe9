/*
 * WebViewClient built on ActivityWebClient that, after each page finishes loading, runs a
 * JavaScript snippet to mute the page's first video element and then hides the activity's progress
 * bar. Start and error events only defer to the parent class.
 */
package app.server.callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;

import app.callbacks2.ActivityWebClient;

/**
 * يكتم الفيديو بعد تحميل الصفحة ويخفي مؤشر التحميل.
 */
public final class MutedWebViewClient extends ActivityWebClient {

    public final WebView webView;
    public final Server_Activity_SA activity1;

    public MutedWebViewClient(Server_Activity_SA a, Server_Activity_SA a2, WebView webView) {
        super(a, a2);
        this.activity1 = a;
        this.webView   = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The snippet reads index 0 of the video elements, so on a page with no video element the
        // script fails inside the page and nothing is muted; the progress bar is hidden either
        // way.
        webView.loadUrl("javascript:(function() { " +
                "document.getElementsByTagName('video')[0].muted = true; " +
                "})()");
        activity1.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        super.onReceivedError(view, request, error);
    }
}
