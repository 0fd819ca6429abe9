/*
 * Runnable that hides the spinner and shows the retry view on the activity held in the callback's
 * target; mode has no effect because every case shares one branch.
 */
package app.callbacks2;

import android.view.View;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

import app.callback2.Callback;

public final class HideLoadingRunnable implements Runnable {

    public final Callback holder;
    public final int mode;

    public HideLoadingRunnable(Callback holder, int mode) {
        this.mode = mode;
        this.holder = holder;

    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
            case 0:
            default:
                ((Server_Activity_BO) holder.target).progressAnimation.setVisibility(View.GONE);
                Server_Activity_BO.showRetry((Server_Activity_BO) holder.target);
        }

    }
}
