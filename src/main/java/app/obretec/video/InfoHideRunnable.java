/*
 * Hides the progress bar of the Info_Activity_JO held as a CallbackDispatcher's target, then calls
 * Info_Activity_JO.finishLoading on it. Both switch branches do the same work, so mode does not
 * change the outcome.
 */
package app.obretec.video;

import com.app.cimacloud.Server_JO.Activity.Info_Activity_JO;

import app.detail.async.CallbackDispatcher;

public final class InfoHideRunnable implements Runnable {
    public final int mode;
    public final CallbackDispatcher target;

    public InfoHideRunnable(CallbackDispatcher callbackDispatcher, int mode) {
        this.mode = mode;
        this.target = callbackDispatcher;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        // The target must be an Info_Activity_JO, or the casts below throw ClassCastException.
        CallbackDispatcher callbackDispatcher = this.target;
        switch (mode) {
            case 0:
                ((Info_Activity_JO) callbackDispatcher.target).progressBar.setVisibility(8);
                Info_Activity_JO.finishLoading((Info_Activity_JO) callbackDispatcher.target);
                return;
            default:
                ((Info_Activity_JO) callbackDispatcher.target).progressBar.setVisibility(8);
                Info_Activity_JO.finishLoading((Info_Activity_JO) callbackDispatcher.target);
                return;
        }
    }
}
