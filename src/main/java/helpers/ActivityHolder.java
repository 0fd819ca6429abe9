package helpers;

import android.app.Activity;

/**
 * The screen a season-episodes request of app.ui.tasks.ScrapeCallback kind 4 reports to (kept in
 * its retry slot; that kind does not retry): helperui.HolderTask runs on this activity.
 */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
