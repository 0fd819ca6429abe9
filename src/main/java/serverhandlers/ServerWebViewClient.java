package serverhandlers;

import android.view.View;
import android.webkit.WebView;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

import app.callbacks2.ActivityWebClient;

/**
 * The RO screen's hidden WebView client (loadInWebView): ActivityWebClient's RO kind watches the
 * page's loads and requests; a finished page has its first video muted and the spinner hidden.
 */
public final class ServerWebViewClient extends ActivityWebClient {
    public final Server_Activity_RO activity;
    public final WebView webView;

    public ServerWebViewClient(Server_Activity_RO activity, Server_Activity_RO host, WebView webView) {
        super(activity, host);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.loadUrl("javascript:(function() { var v = document.getElementsByTagName('video')[0]; if (v) v.muted = true; })()");
        activity.progressBar.setVisibility(View.GONE);
    }
}
