/*
 * Hides an Info_Activity_PO's progress view (8 is View.GONE), then calls its static hideProgress
 * with the same activity, taken from the ResultCallback's target.
 */
package app.callbacks;

import com.app.cimacloud.Server_PO.Activity.Info_Activity_PO;

import app.ui.listeners.ResultCallback;

public final class ResetViewTask implements Runnable {
    public final int kind;
    public final ResultCallback holder;

    public ResetViewTask(ResultCallback holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Both branches do identical work, so every kind value, not just 0, hides the progress.
        switch (kind) {
            case 0:
                ((Info_Activity_PO) holder.target).progressView.setVisibility(8);
                Info_Activity_PO.hideProgress((Info_Activity_PO) holder.target);
                return;
            default:
                ((Info_Activity_PO) holder.target).progressView.setVisibility(8);
                Info_Activity_PO.hideProgress((Info_Activity_PO) holder.target);
                return;
        }
    }
}
