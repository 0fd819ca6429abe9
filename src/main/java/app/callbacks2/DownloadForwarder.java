/*
 * Receives WebView download events and passes only the URL to the web client's dispatchUrl. The
 * user agent, content disposition, MIME type and length are dropped. The constructor takes an
 * ActivityWebClient but stores it as a plain WebViewClient, so each call casts it back.
 */
package app.callbacks2;

import android.webkit.DownloadListener;
import android.webkit.WebViewClient;

/** Forwards WebView download URLs to the web client. */
public final class DownloadForwarder implements DownloadListener {

    public final int mode;
    public final WebViewClient handler;

    /**
     * Requiring ActivityWebClient here is what guarantees the casts in onDownloadStart succeed.
     */
    public DownloadForwarder(ActivityWebClient handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Modes 0 through 8 and any other value all reach the same dispatchUrl call, so mode never
        // changes the outcome.
        switch (mode) {
            case 0:
            ((ActivityWebClient) this.handler).dispatchUrl(url);
            return;
            case 1:
            ((ActivityWebClient) this.handler).dispatchUrl(url);
            return;
            case 2:
            ((ActivityWebClient) this.handler).dispatchUrl(url);
            return;
            case 3:
            ((ActivityWebClient) this.handler).dispatchUrl(url);
            return;
            case 4:
            ((ActivityWebClient) this.handler).dispatchUrl(url);
            return;
            case 5:
            ((ActivityWebClient) this.handler).dispatchUrl(url);
            return;
            case 6:
            ((ActivityWebClient) this.handler).dispatchUrl(url);
            return;
            case 7:
            ((ActivityWebClient) this.handler).dispatchUrl(url);
            return;
            case 8:
            ((ActivityWebClient) this.handler).dispatchUrl(url);
            return;
        }
        ((ActivityWebClient) this.handler).dispatchUrl(url);
        return;
    }
}
