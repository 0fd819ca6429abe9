package app.tasks;

import android.view.View;

import com.app.cimacloud.Server_PM.Activity.Episeod_Activity_PM;

/** The retry button of Episeod_Activity_PM after a failed load (kind 1): the retry layout hides and the episodes load again. */
public final class ReloadClickListener implements View.OnClickListener {
    public final Episeod_Activity_PM activity;
    public final int kind;

    public ReloadClickListener(Episeod_Activity_PM activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.loadEpisodes();
    }
}
