package app.callbacks;

import java.util.List;

import app.ads.ScrapeCallback;

/**
 * Episodes of one Episeod_Activity_SM season page (ScrapeCallback kind 13, posted as 24): they
 * replace the shown list the way ActivityTask 23 does (oldest first, empty view, spinner off).
 */
public final class UpdateRunnable implements Runnable {
    public final ScrapeCallback callback;
    public final int kind;
    public final List list;

    public UpdateRunnable(ScrapeCallback callback, int kind, List list) {
        this.callback = callback;
        this.kind = kind;
        this.list = list;
    }

    @Override
    public void run() {
        new ActivityTask(callback.context, 23, list).run();
    }
}
