/*
 * Runs on the UI thread after ResultCallback.onError with action 0, which posts it with action 1.
 * It hides the Info_Activity_MP progress bar first and then calls updateState on that same
 * activity, which it takes from the holder's target.
 */
package app.ui.listeners;

import android.view.View;

import com.app.cimacloud.Server_MP.Activity.Info_Activity_MP;

public final class InfoHideTask implements Runnable {
    public final int action;
    public final ResultCallback holder;

    public InfoHideTask(ResultCallback holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Both branches are identical, so any action value gives this result.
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
