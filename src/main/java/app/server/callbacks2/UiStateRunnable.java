package app.server.callbacks2;

import android.view.View;

import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;

/**
 * Posted by SeasonSelectListener (kind 2) before a picked season is requested: the list gives way
 * to the progress until PageCallback 11 brings the season's episodes.
 */
public final class UiStateRunnable implements Runnable {
    public final Episeod_Activity_SM activity;
    public final int kind;

    public UiStateRunnable(Episeod_Activity_SM activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.errorLayout.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
