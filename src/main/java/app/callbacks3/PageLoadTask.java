/*
 * Loads one resolved link for Server_Activity_DS in one of two ways, chosen by mode. Mode 0 hands
 * the URL to a MultiTaskHandler whose results go to a ServerLinkCallback in mode 4. Any other mode
 * builds a hidden WebView whose VideoWebViewClient and download listener receive the page.
 * ServerLinkCallback2 posts mode 0 with a one-second delay on the main looper and mode 1 through
 * runOnUiThread.
 */
package app.callbacks3;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;

import app.callbacks2.DownloadForwarder;
import app.video.scrape.MultiTaskHandler;

public final class PageLoadTask implements Runnable {

    public final int mode;

    public final ServerLinkCallback2 owner;

    public final String url;

    public PageLoadTask(ServerLinkCallback2 owner, String url, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        Server_Activity_DS activity = owner.activity;
        switch (mode) {
            case 0: {
                int i = Server_Activity_DS.initialFlag;
                new MultiTaskHandler(activity, new ServerLinkCallback(activity, url, 4), 12).fetchPageDefault(url);
                return;
            }
            default: {
                int i = Server_Activity_DS.initialFlag;
                // This path is posted to the UI thread, which Android requires for creating a
                // WebView; the view stays GONE and is not attached to any layout here.
                WebView webView = new WebView(activity);
                webView.setVisibility(View.GONE);
                VideoWebViewClient videoWebViewClient = new VideoWebViewClient(activity, activity, webView);
                // Assigning activity.downloadListener replaces any earlier listener, so the
                // activity refers only to the newest hidden WebView's client.
                activity.downloadListener = new DownloadForwarder(videoWebViewClient, 1);
                webView.setWebViewClient(videoWebViewClient);
                webView.setDownloadListener(activity.downloadListener);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setUserAgentString(activity.getResources().getString(R.string.user_agent));
                webSettings.setCacheMode(-1);  // LOAD_DEFAULT
                webSettings.setDatabaseEnabled(true);
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                webSettings.setEnableSmoothTransition(true);
                // Images are skipped and blocked while other network loads stay allowed, so
                // scripts and page requests still run.
                webSettings.setLoadsImagesAutomatically(false);
                webSettings.setBlockNetworkImage(true);
                webSettings.setBlockNetworkLoads(false);
                webView.loadUrl(url);
                return;
            }
        }
    }
}
