/*
 * Web client for Server_Activity_BO that passes every callback on to ActivityWebClient. After each
 * finished page it runs a script in the stored WebView that mutes the page's first video element,
 * then hides the activity's progress animation (8 is View.GONE). The started and error callbacks
 * add nothing beyond the superclass.
 */
package app.callbacks2;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

public final class BoWebClient extends ActivityWebClient {
    public final Server_Activity_BO activity;
    public final WebView webView;

    public BoWebClient(Server_Activity_BO activity, Server_Activity_BO host, WebView webView) {
        super(activity, host);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // Mute the first video element of the loaded page.
        this.webView.loadUrl("javascript:(function() { document.getElementsByTagName('video')[0].muted = true; })()");
        this.activity.progressAnimation.setVisibility(8);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }
}
