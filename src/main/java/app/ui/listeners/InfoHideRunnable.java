/*
 * Ends a load on Info_Activity_MP by hiding its progress bar and then passing the activity to the
 * static updateState. The activity is read from the CallbackDispatcher holder's target and cast,
 * so a holder with any other target throws ClassCastException.
 */
package app.ui.listeners;

import android.view.View;

import com.app.cimacloud.Server_MP.Activity.Info_Activity_MP;

import app.detail.async.CallbackDispatcher;

public final class InfoHideRunnable implements Runnable {
    public final CallbackDispatcher holder;
    public final int action;

    public InfoHideRunnable(CallbackDispatcher holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Both branches run the same two steps for every action value.
        switch (this.action) {
            case 0:
                ((Info_Activity_MP) this.holder.target).progressBar.setVisibility(View.GONE);
                Info_Activity_MP.updateState((Info_Activity_MP) this.holder.target);
                break;
            default:
                ((Info_Activity_MP) this.holder.target).progressBar.setVisibility(View.GONE);
                Info_Activity_MP.updateState((Info_Activity_MP) this.holder.target);
                break;
        }
    }
}
