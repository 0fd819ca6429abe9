package app.server;

import android.webkit.JavascriptInterface;

import app.ui.TaskRunnable;
import com.app.cimacloud.Server_FS.Activity.Server_Activity_FS;

/**
 * Script interface "Android" of Server_Activity_FS's hidden WebView: the page hands its quality
 * list (JSON [{url, value}]) to showHTML, which app.ui.TaskRunnable kind 20 adds to the server
 * list on the UI thread (as app.handlers3.TrackHolder does for RO).
 */
public final class ServerLinkSource {
    public final Server_Activity_FS activity;
    public final Server_Activity_FS uiActivity;

    public ServerLinkSource(Server_Activity_FS activity, Server_Activity_FS uiActivity) {
        this.activity = activity;
        this.uiActivity = uiActivity;
    }

    @JavascriptInterface
    public void showHTML(final String html) {
        uiActivity.runOnUiThread(new TaskRunnable(this, html, 20));
    }
}
