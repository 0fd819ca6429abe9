package app.callbacks3;

import android.view.View;

import com.app.cimacloud.Server_DS.Activity.Episeod_Activity_DS;

/**
 * Retry button of Episeod_Activity_DS's error layout (bound by EpisodeUpdater kind 0 after a failed
 * episode request): requests the episode list again.
 */
public final class EpisodeClickListener implements View.OnClickListener {
    public final Episeod_Activity_DS activity;
    public final int kind;

    public EpisodeClickListener(Episeod_Activity_DS activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.loadEpisodes();
    }
}
