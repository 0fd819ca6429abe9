package app.episodes;

import android.view.View;

import com.app.cimacloud.Server_FO.Activity.Episeod_Activity_FO;

/**
 * Retry button of Episeod_Activity_FO's error layout (bound by app.ui.TaskRunnable kind 1 after a
 * failed episode request): requests the title page again.
 */
public final class EpisodeClickListener implements View.OnClickListener {
    public final Episeod_Activity_FO activity;
    public final int kind;

    public EpisodeClickListener(Episeod_Activity_FO activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.loadEpisodes();
    }
}
