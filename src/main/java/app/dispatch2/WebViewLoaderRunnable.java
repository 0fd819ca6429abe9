/*
 * Starts link extraction for one page URL in one of two ways. Mode 0 hands the url to a
 * MultiTaskHandler with code 12 and a VideoLinkCallback in mode 8, then calls fetchPageDefault.
 * Any other mode builds a hidden WebView with a PageLoadWebClient and a DownloadForwarder stored
 * in activity.helper as its download listener. It then configures the settings and loads the url.
 */
package app.dispatch2;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.callbacks2.DownloadForwarder;
import app.video.scrape.MultiTaskHandler;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;

public final class WebViewLoaderRunnable implements Runnable {
    public final Server_Activity_SO activity;
    public final String url;
    public final int mode;

    public WebViewLoaderRunnable(Server_Activity_SO activity, String url, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        int type = mode;
        switch (type) {
            default:
                Server_Activity_SO activity = this.activity;
                WebView webView = new WebView(activity);
                // The view is GONE, so it serves only to load pages and never shows them.
                webView.setVisibility(View.GONE);
                PageLoadWebClient client = new PageLoadWebClient(activity, activity, webView);
                // The forwarder is kept on the activity as well as being set on the view, so the
                // activity holds the same listener the WebView reports downloads to.
                activity.helper = new DownloadForwarder(client, 7);
                webView.setWebViewClient(client);
                webView.setDownloadListener(activity.helper); // set downloadListener
                WebSettings webSettings = webView.getSettings();

                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setUserAgentString(activity.getResources().getString(R.string.user_agent));
                // -1 is WebSettings.LOAD_DEFAULT, the normal cache policy.
                webSettings.setCacheMode(-1);
                webSettings.setDatabaseEnabled(true);
                WebSettings.RenderPriority renderPriority = WebSettings.RenderPriority.HIGH;
                webSettings.setRenderPriority(renderPriority);
                webSettings.setEnableSmoothTransition(true);
                // Images are neither loaded automatically nor fetched from the network.
                // setBlockNetworkLoads(false) keeps every other network resource, such as scripts,
                // allowed.
                webSettings.setLoadsImagesAutomatically(false);
                webSettings.setBlockNetworkImage(true);
                webSettings.setBlockNetworkLoads(false);
                webView.loadUrl(url);

                break;
            case 0:
                Server_Activity_SO activity_1 = this.activity;
                // Mode 8 matches no case in VideoLinkCallback's switches, so links found this way
                // take the default BO label, log text and failure logging.
                new MultiTaskHandler(activity_1, new VideoLinkCallback(activity_1, url, 8),12
                ).fetchPageDefault(url);
                break;
        }
    }
}
