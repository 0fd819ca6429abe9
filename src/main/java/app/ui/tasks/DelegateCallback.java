package app.ui.tasks;

import android.view.View;

import com.app.cimacloud.Server_MO.Activity.Episeod_Activity_MO;

/**
 * Posted by ScrapeCallback 0 (the MO work) on Episeod_Activity_MO's UI thread:
 * DelegateCallback(callback, kind). 0: a movie - its one entry was added, so the season spinner
 * goes and the list shows it. 1: a series without seasons - the spinner goes and the "no episodes"
 * text stays up (set after the episode binding ScrapeCallback posts next).
 */
public final class DelegateCallback implements Runnable {
    public final ScrapeCallback callback;
    public final int kind;

    public DelegateCallback(ScrapeCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Episeod_Activity_MO activity = (Episeod_Activity_MO) callback.context;
        activity.spinner.setVisibility(View.GONE);
        if (kind == 0) {
            activity.emptyView.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
            return;
        }
        activity.loadingView.setVisibility(View.GONE);
        activity.emptyView.post(() -> activity.emptyView.setVisibility(View.VISIBLE));
    }
}
