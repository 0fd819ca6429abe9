/*
 * Runnable that ends a failed detail load on the Info_Activity_SO held as the TaskDispatcher's
 * target: it hides the progress bar, then calls Info_Activity_SO.onLoadFailed. Zero and non-zero
 * actions take the same steps, and a target of any other type makes the cast throw.
 */
package app.dispatch2;

import com.app.cimacloud.Server_SO.Activity.Info_Activity_SO;

import app.dispatch.TaskDispatcher;

public final class LoaderHideTask implements Runnable { public final TaskDispatcher holder; public final int action;
    public LoaderHideTask(TaskDispatcher holder, int action) {
        super();
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        if(this.action != 0) {
            TaskDispatcher holder = this.holder;
            ((Info_Activity_SO)holder.target).progressBar.setVisibility(8);
            Info_Activity_SO.onLoadFailed(((Info_Activity_SO)holder.target));
            return;
        }

        TaskDispatcher holder = this.holder;
        ((Info_Activity_SO)holder.target).progressBar.setVisibility(8);
        Info_Activity_SO.onLoadFailed(((Info_Activity_SO)holder.target));
    }
}
