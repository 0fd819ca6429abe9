/*
 * Runnable that, in every mode, hides the loading view of the Server_Activity_JO held as a
 * ResultRouter target and then shows the server list. The cast throws if the target is another
 * type.
 */
package app.obretec.video;

import android.view.View;

import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;

import app.callbacks2.ResultRouter;

public final class HideProgressRunnable implements Runnable {
    public final int mode;
    public final ResultRouter holder;

    public HideProgressRunnable(ResultRouter holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ResultRouter holder = this.holder;
        switch (mode) {
            case 0:
                ((Server_Activity_JO) holder.target).loadingView.setVisibility(View.GONE);
                Server_Activity_JO.showServerList((Server_Activity_JO) holder.target);
                break;
            // The default branch repeats mode 0 exactly, so the mode value has no effect on the
            // outcome.
            default:
                ((Server_Activity_JO) holder.target).loadingView.setVisibility(View.GONE);
                Server_Activity_JO.showServerList((Server_Activity_JO) holder.target);
                break;
        }
    }
}
