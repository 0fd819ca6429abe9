package app.detail.async;

import com.app.cimacloud.Server_CM.Activity.Episeod_Activity_CM;

import app.ads.ScrapeCallback;

/**
 * The UI step ScrapeCallback kind 7 posts for Episeod_Activity_CM: 1 binds the parsed episodes,
 * 0 (request failed) and 2 (unsuccessful response) show the retry panel.
 */
public final class StateRunnable implements Runnable {
    private final ScrapeCallback callback;
    private final int kind;

    public StateRunnable(ScrapeCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Episeod_Activity_CM activity = (Episeod_Activity_CM) callback.context;
        if (kind == 1) {
            Episeod_Activity_CM.showEpisodes(activity);
        } else {
            Episeod_Activity_CM.showLoadError(activity);
        }
    }
}
