/*
 * Runnable that hides Info_Activity_BO's loadingView and then calls onLoadingHidden. Every mode
 * does the same thing. holder.target must be an Info_Activity_BO or the cast throws
 * ClassCastException. The task touches a view, so it must run on the UI thread.
 */
package app.callbacks2;

import android.view.View;

import com.app.cimacloud.Server_BO.Activity.Info_Activity_BO;

import app.callback2.Callback;

/** Hides the loading view of the info activity and lets the activity continue. */
public final class InfoProgressHideTask implements Runnable {

    public final int mode;
    public final Callback holder;

    public InfoProgressHideTask(Callback holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Mode 0 and every other mode execute identical steps.
        switch (mode) {
            case 0:
            {
                // The visibility change comes before onLoadingHidden within this single UI-thread
                // run.
                Info_Activity_BO info_Activity_BO = (Info_Activity_BO) this.holder.target;
                info_Activity_BO.loadingView.setVisibility(View.GONE);
                Info_Activity_BO.onLoadingHidden(info_Activity_BO);
                return;
            }
        }
        Info_Activity_BO info_Activity_BO = (Info_Activity_BO) this.holder.target;
        info_Activity_BO.loadingView.setVisibility(View.GONE);
        Info_Activity_BO.onLoadingHidden(info_Activity_BO);
        return;
    }
}
