package app.webclient;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;

import app.callbacks2.ActivityWebClient;
import app.obretec.video.IframeCallback;

/**
 * The hidden WebView client of the JO (kind 0) and MP (other kinds) server screens: once a page
 * has loaded it hands the page html to IframeCallback of the same kind. For JO the requests also
 * go through the shared ActivityWebClient (kind 3), which forwards guarded URLs to GuardedUrlTask
 * and blocks the configured host.
 */
public class ServerWebViewClient extends WebViewClient {

    /** Script whose value is the page's html (a JSON-quoted string). */
    public static final String PAGE_HTML_SCRIPT = "(function(){return document.documentElement.outerHTML;})()";

    public final Activity activity;
    public final int kind;
    private final ActivityWebClient guard;

    public ServerWebViewClient(Server_Activity_JO activity) {
        this.activity = activity;
        this.kind = 0;
        this.guard = new ActivityWebClient(activity, activity) {
        };
    }

    public ServerWebViewClient(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.guard = null;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(PAGE_HTML_SCRIPT, new IframeCallback(this, kind));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return guard != null ? guard.shouldInterceptRequest(view, request) : super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (guard != null) {
            guard.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return guard != null ? guard.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
    }
}
