/*
 * JavaScript bridge through which page script hands HTML to the app. WebView calls showHTML off
 * the UI thread, so the method posts the HTML to uiActivity's UI thread in a ResultDispatcher with
 * code 7.
 */
package app.dispatch2;

import android.webkit.JavascriptInterface;

import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;

public final class HtmlBridge {

    public final Server_Activity_SO uiActivity;
    public final Server_Activity_SO activity;

    public HtmlBridge(Server_Activity_SO activity, Server_Activity_SO uiActivity) {
        this.activity = activity;
        this.uiActivity = uiActivity;
    }

    @JavascriptInterface
    public void showHTML(final String html) {

        uiActivity.runOnUiThread(new ResultDispatcher(this, html, 7));
    }
}
