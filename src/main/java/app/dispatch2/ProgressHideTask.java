/*
 * Runnable that ends a failed detail load for the Info_Activity_SO stored as the ResultCallback's
 * target: it hides the progress bar (8 is View.GONE) and calls Info_Activity_SO.onLoadFailed. Case
 * 0 and the default branch run the same two steps, so the action value does not change the
 * outcome.
 */
package app.dispatch2;

import com.app.cimacloud.Server_SO.Activity.Info_Activity_SO;

import app.ui.listeners.ResultCallback;

public final class ProgressHideTask implements Runnable { public final ResultCallback holder; public final int action;
    public ProgressHideTask(ResultCallback holder, int action) {
        super();
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0: {
                ResultCallback holder = this.holder;
                ((Info_Activity_SO)holder.target).progressBar.setVisibility(8);
                Info_Activity_SO.onLoadFailed(((Info_Activity_SO)holder.target));
                return;
            }
            default: {
                ResultCallback holder = this.holder;
                ((Info_Activity_SO)holder.target).progressBar.setVisibility(8);
                Info_Activity_SO.onLoadFailed(((Info_Activity_SO)holder.target));
            }
        }
    }
}
