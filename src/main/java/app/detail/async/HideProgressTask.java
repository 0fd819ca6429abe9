/*
 * Hides the progress view of the Info_Activity_CM held as the router's target, then reports the
 * load as failed through onLoadFailed.
 */
package app.detail.async;

import android.view.View;

import com.app.cimacloud.Server_CM.Activity.Info_Activity_CM;

import app.callbacks2.ResultRouter;

/**
 * Hide progressbar
 */
public final class HideProgressTask implements Runnable {
    public final int kind;
    public final ResultRouter activity;

    public HideProgressTask(ResultRouter activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * This changes a view, so it must be posted to the UI thread. A router whose target is not an
     * Info_Activity_CM makes the cast throw ClassCastException.
     */
    public final void run() {
        switch (kind) {
            case 0:
                ((Info_Activity_CM) activity.target).progressView.setVisibility(View.GONE);
                Info_Activity_CM.onLoadFailed(((Info_Activity_CM) activity.target));
                break;
            default:
                ((Info_Activity_CM) activity.target).progressView.setVisibility(View.GONE);
                Info_Activity_CM.onLoadFailed(((Info_Activity_CM) activity.target));
        }
    }
}
