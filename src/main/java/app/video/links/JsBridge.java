package app.video.links;

import android.webkit.JavascriptInterface;

import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;

import app.dispatch2.ResultDispatcher;

/**
 * Script interface "Android" of Server_Activity_SV's hidden WebView: the page hands its quality
 * list (JSON [{url, value}]) to showHTML, which dispatch2.ResultDispatcher 25 adds on the UI thread.
 */
public final class JsBridge {
    public final Server_Activity_SV activity;
    public final Server_Activity_SV uiActivity;

    public JsBridge(Server_Activity_SV activity, Server_Activity_SV uiActivity) {
        this.activity = activity;
        this.uiActivity = uiActivity;
    }

    @JavascriptInterface
    public void showHTML(final String html) {
        uiActivity.runOnUiThread(new ResultDispatcher(this, html, 25));
    }
}
