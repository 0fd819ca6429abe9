/*
 * Hides the progress bar of the Info_Activity_JO held as a ResultRouter's target, then calls
 * Info_Activity_JO.finishLoading on it, with the same steps for every mode.
 */
package app.obretec.video;

import com.app.cimacloud.Server_JO.Activity.Info_Activity_JO;

import app.callbacks2.ResultRouter;

public final class InfoResetRunnable implements Runnable {
    public final int mode;
    public final ResultRouter target;

    public InfoResetRunnable(ResultRouter resultRouter, int mode) {
        this.mode = mode;
        this.target = resultRouter;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        // The router's target must be an Info_Activity_JO for the casts below to succeed.
        ResultRouter resultRouter = this.target;
        switch (mode) {
            case 0:
                ((Info_Activity_JO) resultRouter.target).progressBar.setVisibility(8);
                Info_Activity_JO.finishLoading((Info_Activity_JO) resultRouter.target);
                return;
            default:
                ((Info_Activity_JO) resultRouter.target).progressBar.setVisibility(8);
                Info_Activity_JO.finishLoading((Info_Activity_JO) resultRouter.target);
                return;
        }
    }
}
