package app.handlers3;

import android.webkit.JavascriptInterface;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

/**
 * Script interface "Android" of Server_Activity_RO's hidden WebView (ServerLoadRunnable kind 8):
 * the page hands its quality list (JSON [{url, value}]) to showHTML, which ServerLoadRunnable
 * kind 10 adds to the server list on the UI thread.
 */
public final class TrackHolder {
    public final Server_Activity_RO activity;
    public final Server_Activity_RO uiActivity;

    public TrackHolder(Server_Activity_RO activity, Server_Activity_RO uiActivity) {
        this.activity = activity;
        this.uiActivity = uiActivity;
    }

    @JavascriptInterface
    public void showHTML(final String html) {
        uiActivity.runOnUiThread(new ServerLoadRunnable(this, html, 10));
    }
}
