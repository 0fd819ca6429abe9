package app.tasks;

import android.app.Activity;

import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;

import app.server.callbacks2.ViewHolder;

/**
 * One quality source found in an SM player script (app.ui2.ResultDispatcher kind 15, kind 4 here):
 * added to Server_Activity_SM's list as "جودة <quality>", played with the page as referer.
 */
public final class UiTask implements Runnable {
    public final Activity activity;
    public final String url;
    public final String quality;
    public final String referer;
    public final int kind;

    public UiTask(Activity activity, String url, String quality, String referer, int kind) {
        this.activity = activity;
        this.url = url;
        this.quality = quality;
        this.referer = referer;
        this.kind = kind;
    }

    @Override
    public void run() {
        ViewHolder.add((Server_Activity_SM) activity, url, "جودة " + quality, referer);
    }
}
