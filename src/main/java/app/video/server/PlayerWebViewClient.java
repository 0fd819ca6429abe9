/*
 * Web view client for the player page. Page-start and error events are only passed on to the base
 * class. When a page finishes, it mutes the first video element through injected JavaScript and
 * hides the activity's progress view.
 */
package app.video.server;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;

import app.callbacks2.ActivityWebClient;

public final class PlayerWebViewClient extends ActivityWebClient {
    public final Server_Activity_FH activity;
    public final WebView webView;

    /**
     * ownerActivity becomes both the base class's first argument and this client's activity field;
     * the second activity is used only by the base class.
     */
    public PlayerWebViewClient(Server_Activity_FH ownerActivity, Server_Activity_FH activity, WebView webView) {
        super(ownerActivity, activity);
        this.activity = ownerActivity;
        this.webView = webView;
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // If the page has no video element, indexing [0] gives undefined and the script fails
        // inside the page. The progress view is still hidden afterwards.
        this.webView.loadUrl("javascript:(function() { document.getElementsByTagName('video')[0].muted = true; })()");
        this.activity.progressView.setVisibility(View.GONE);
    }
}
