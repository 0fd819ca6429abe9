package app.handlers3;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

/**
 * A watch url WatchCallback hands on later: kind 0 (deferredPattern, posted after 1 s) has its
 * page read and scanned for links (loadPageFetcher); kind 1 (uiPattern, once per screen, on the UI
 * thread) is opened in the hidden WebView, whose client catches the media request.
 */
public final class ActivityRefHolder implements Runnable {
    public final WatchCallback owner;
    public final String url;
    public final int kind;

    public ActivityRefHolder(WatchCallback owner, String url, int kind) {
        this.owner = owner;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Server_Activity_RO.loadPageFetcher(owner.activity, url, owner.baseUrl);
        } else {
            Server_Activity_RO.loadInWebView(owner.activity, url);
        }
    }
}
