package app.ui.tasks;

import android.view.View;

import com.app.cimacloud.Server_MO.Activity.Episeod_Activity_MO;

/**
 * Retry button of Episeod_Activity_MO's error layout (TaskRunnable kinds 5 and 6 set it after a
 * failed episode page): loads the episodes again.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Episeod_Activity_MO activity;
    public final int kind;

    public ActivityClickListener(Episeod_Activity_MO activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.loadEpisodes();
    }
}
