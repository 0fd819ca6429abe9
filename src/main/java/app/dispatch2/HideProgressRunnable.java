/*
 * Hides the server activity's progress bar and then shows its retry layout, reading the activity
 * from holder.target with a cast at run time. Mode 0 and every other mode run the same two steps
 * in the same order, so the mode value does not change the outcome.
 */
package app.dispatch2;

import android.view.View;

import app.dispatch.TaskDispatcher;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;

public final class HideProgressRunnable implements Runnable {
    public final TaskDispatcher holder;
    public final int mode;

    public HideProgressRunnable(TaskDispatcher holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void run() {
        int type = mode;
        switch (type) {
            default:
                ((Server_Activity_SO) holder.target).progressBar.setVisibility(View.GONE);
                Server_Activity_SO.showRetryLayout((Server_Activity_SO) holder.target);

                break;
            case 0:
                ((Server_Activity_SO) holder.target).progressBar.setVisibility(View.GONE);
                Server_Activity_SO.showRetryLayout((Server_Activity_SO) holder.target);
                break;
        }
    }
}
