package app.yo.tasks;

import android.view.View;

import com.app.cimacloud.Server_YO.Activity.Server_Activity_YO;

import app.ads.ScrapeCallback;

/**
 * UI step of ScrapeCallback's default kind (Server_Activity_YO, "label" mode): kind 0 the
 * playlist request is on its way (the empty text stays hidden), kind 1 the video is unpublished
 * (the spinner stops and the empty text shows).
 */
public final class ResultRunnable implements Runnable {
    public final ScrapeCallback callback;
    public final int kind;

    public ResultRunnable(ScrapeCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Server_Activity_YO activity = (Server_Activity_YO) callback.context;
        if (kind == 0) {
            activity.emptyView.setVisibility(View.GONE);
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
