/*
 * Hides the progress bar of the info activity held as the ResultRouter's target and then calls
 * Info_Activity_DS.updateUi on it. Both kind values run the same two steps, so kind changes
 * nothing here; the target must be an Info_Activity_DS or the cast throws.
 */
package app.callbacks3;

import android.view.View;

import com.app.cimacloud.Server_DS.Activity.Info_Activity_DS;

import app.callbacks2.ResultRouter;

public final class InfoHideTask implements Runnable {
    public final int kind;
    public final ResultRouter holder;

    public InfoHideTask(ResultRouter holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int i = this.kind;
        switch (i) {
            case 0:
                ((Info_Activity_DS) this.holder.target).progressBar.setVisibility(View.GONE);
                Info_Activity_DS.updateUi((Info_Activity_DS) this.holder.target);
                return;
            default:
                ((Info_Activity_DS) this.holder.target).progressBar.setVisibility(View.GONE);
                Info_Activity_DS.updateUi((Info_Activity_DS) this.holder.target);
                return;
        }
    }
}
