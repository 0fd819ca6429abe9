/*
 * Updates Episeod_Activity_BO through an ActivityHolder. Tag 0 hides the loading view (8 is
 * View.GONE) and then loads episodes. Any other tag shows the retry layout (0 is View.VISIBLE).
 */
package app.callbacks2;

import app.requests.ActivityHolder;

import com.app.cimacloud.Server_BO.Activity.Episeod_Activity_BO;

public final class EpisodeVisibilityTask implements Runnable {
    public final int tag;
    public final ActivityHolder owner;

    public EpisodeVisibilityTask(ActivityHolder activityHolder, int tag) {
        this.tag = tag;
        this.owner = activityHolder;
    }

    @Override
    public final void run() {
        int tag = this.tag;
        ActivityHolder activityHolder = this.owner;
        switch (tag) {
            case 0:
                ((Episeod_Activity_BO) activityHolder.host).loadingView.setVisibility(8);
                Episeod_Activity_BO.loadEpisodes((Episeod_Activity_BO) activityHolder.host);
                return;
            default:
                ((Episeod_Activity_BO) activityHolder.host).retryLayout.setVisibility(0);
                return;
        }
    }
}
