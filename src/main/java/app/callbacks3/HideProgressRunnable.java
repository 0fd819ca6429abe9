/*
 * Ends a Server_Activity_DS load once posted: the progress view is hidden and the retry view reset
 * on holder.target.
 */
package app.callbacks3;

import android.view.View;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;

import app.detail.async.CallbackDispatcher;

/**
 * Every dsBlue value takes the same path: hide progress, then show the retry panel (resetRetryView). holder.target
 * must be a Server_Activity_DS.
 */
public final class HideProgressRunnable implements Runnable {
    public final int dsBlue;
    public final CallbackDispatcher holder;

    public HideProgressRunnable(CallbackDispatcher holder, int dsBlue) {
        this.dsBlue = dsBlue;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (dsBlue) {
            case 0:
                ((Server_Activity_DS) holder.target).progressView.setVisibility(View.GONE);
                Server_Activity_DS.resetRetryView((Server_Activity_DS) holder.target);
                break;
            default:
                ((Server_Activity_DS) holder.target).progressView.setVisibility(View.GONE);
                Server_Activity_DS.resetRetryView((Server_Activity_DS) holder.target);
                break;
        }
    }
}
