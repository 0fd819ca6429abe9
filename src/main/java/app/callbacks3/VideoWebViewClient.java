/*
 * WebViewClient for a Server_Activity_DS page. After the superclass handles a finished page, it
 * injects JavaScript that mutes the first video element and hides the activity's progress view.
 */
package app.callbacks3;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;

import app.callbacks2.ActivityWebClient;

public final class VideoWebViewClient extends ActivityWebClient {
    public final WebView webView;
    public final Server_Activity_DS activity;

    public VideoWebViewClient(Server_Activity_DS act, Server_Activity_DS ds_activity, WebView webView1) {
        super(act, ds_activity);
        // Only act is kept in this class, while ds_activity goes to the superclass alone.
        activity = act;
        webView = webView1;
    }
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs on every page finish. When the page has no video element, the script's
        // property access fails inside the page, and the progress view is hidden regardless.
        webView.loadUrl("javascript:(function() { document.getElementsByTagName('video')[0].muted = true; })()");
        activity.progressView.setVisibility(View.GONE);
    }
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Delegates unchanged to ActivityWebClient, adding no handling of its own.
        super.onReceivedError(view, request, error);
    }
}
