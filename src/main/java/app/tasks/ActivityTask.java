package app.tasks;

import com.app.cimacloud.Server_HB.Activity.Info_Activity_HB;

/**
 * Posted by app.callbacks3.ActivityRunnable kind 23 once Info_Activity_HB has its AnimHQ domain
 * from the config: the info page is loaded (from the cached home answer, or a new scrape).
 */
public final class ActivityTask implements Runnable {
    public final Info_Activity_HB activity;
    public final int kind;

    public ActivityTask(Info_Activity_HB activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.loadInfoFromCache();
    }
}
