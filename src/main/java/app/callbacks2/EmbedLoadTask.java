/*
 * Runnable posted from EmbedCallback that starts one of two loaders for a single embed link. Mode
 * 0 gives the URL to a MultiTaskHandler with a MultiLinkCallback bound to the activity. Any other
 * mode builds an invisible WebView with a BoWebClient and a DownloadForwarder, then loads the URL.
 * That branch creates a WebView, so it has to run on the main thread, which is why EmbedCallback
 * posts it there.
 */
package app.callbacks2;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.video.scrape.MultiTaskHandler;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

/** Loads embedded media inside WebView and extracts host-specific resources. */
public final class EmbedLoadTask implements Runnable {

    public final int mode;
    public final EmbedCallback owner;
    public final String url;

    public EmbedLoadTask(EmbedCallback owner, String url, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
            owner.activity.getClass();
            int align = Server_Activity_BO.DEFAULT_FLAGS;
            Server_Activity_BO server_Activity_BO = owner.activity;
            // fetchPageDefault starts the page fetch. The MultiLinkCallback receives the activity
            // and the same URL.
            new MultiTaskHandler(server_Activity_BO, new MultiLinkCallback(server_Activity_BO, url,6),12).fetchPageDefault(url);

            break;
            default:
            owner.activity.getClass();
            int align_each = Server_Activity_BO.DEFAULT_FLAGS;
            Server_Activity_BO server_Activity_BO_each = owner.activity;
            server_Activity_BO_each.getClass();
            WebView webView = new WebView(server_Activity_BO_each);
            webView.setVisibility(View.GONE);
                BoWebClient webViewClient = new BoWebClient(server_Activity_BO_each,server_Activity_BO_each, webView);
                server_Activity_BO_each.getClass();
                // The forwarder is kept on the activity and wraps the same client, so download
                // URLs reach that client's dispatchUrl.
                server_Activity_BO_each.dnsResolver = new DownloadForwarder(webViewClient, 0);
            webView.setWebViewClient(webViewClient);
                webView.setDownloadListener(server_Activity_BO_each.dnsResolver);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
                webSettings.setUserAgentString(server_Activity_BO_each.getResources().getString(R.string.user_agent));
                // -1 is WebSettings.LOAD_DEFAULT, the normal cache policy.
                webSettings.setCacheMode(-1);
                webSettings.setDatabaseEnabled(true);
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                webSettings.setEnableSmoothTransition(true);
                // Images are neither fetched nor loaded, while other network loads stay allowed,
                // so scripts and media requests still run.
                webSettings.setLoadsImagesAutomatically(false);
                webSettings.setBlockNetworkImage(true);
                webSettings.setBlockNetworkLoads(false);
                webView.loadUrl(url);
            break;
        }
    }
}
