package app.server.callbacks2;

import android.view.View;

import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;

import app.ads.ScrapeCallback;

/**
 * Episeod_Activity_SM's season page could not be loaded (ScrapeCallback kind 13): 0 the request
 * failed, 1 the answer was not successful. Either way the spinner stops and the retry layout shows.
 */
public final class StatusRunnable implements Runnable {
    public final ScrapeCallback callback;
    public final int kind;

    public StatusRunnable(ScrapeCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Episeod_Activity_SM activity = (Episeod_Activity_SM) callback.context;
        activity.progressBar.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
