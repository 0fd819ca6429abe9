package app.player;

import android.app.Activity;

/**
 * The player's ad gate: tells the ad countdown (TaskRunnable k12) whether the player screen can
 * show an ad now, that is, it is still open and in front with its window focused.
 */
public final class AdController {

    private final Activity activity;

    public AdController(Activity activity) {
        this.activity = activity;
    }

    /** True while the activity is not finishing and its window has focus. */
    public boolean isReady() {
        return !activity.isFinishing() && activity.hasWindowFocus();
    }
}
