package app.video.server;

import android.webkit.JavascriptInterface;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;

import app.ui.tasks2.ResultHandler;

/**
 * Script interface "Android" of Server_Activity_FH's hidden WebView (UiTask 1): the page hands its
 * quality list (JSON [{url, value}]) to showHTML, which app.ui.tasks2.ResultHandler 16 adds to the
 * screen's links on the UI thread.
 */
public final class JsBridge {
    public final Server_Activity_FH activity;
    public final Server_Activity_FH uiActivity;

    public JsBridge(Server_Activity_FH activity, Server_Activity_FH uiActivity) {
        this.activity = activity;
        this.uiActivity = uiActivity;
    }

    @JavascriptInterface
    public void showHTML(final String html) {
        uiActivity.runOnUiThread(new ResultHandler(new ServerLinkHolder(activity), html, 16));
    }
}
