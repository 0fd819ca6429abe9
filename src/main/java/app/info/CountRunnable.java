package app.info;

import com.app.cimacloud.Server_BN.Activity.Info_Activity_BN;

import app.ads.ScrapeCallback;

/**
 * Info_Activity_BN's page was read (ScrapeCallback kind 4 posts kind 9): the episode count and
 * description it stored on the screen are shown. html and count are the page and its episode count.
 */
public final class CountRunnable implements Runnable {
    public final ScrapeCallback callback;
    public final String html;
    public final int count;
    public final int kind;

    public CountRunnable(ScrapeCallback callback, String html, int count, int kind) {
        this.callback = callback;
        this.html = html;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((Info_Activity_BN) callback.context).showDetails();
    }
}
