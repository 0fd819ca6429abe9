/*
 * Hides the Server_Activity_RO progress bar and then shows its check layout, reaching the activity
 * through the dispatcher's target. That target must be a Server_Activity_RO, or the cast throws
 * ClassCastException; both mode branches run the same two steps.
 */
package app.handlers3;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

import app.dispatch.TaskDispatcher;

public final class ProgressHideTask implements Runnable {
    public final TaskDispatcher host;
    public final int mode;

    public ProgressHideTask(TaskDispatcher taskDispatcher, int mode) {
        this.mode = mode;
        this.host = taskDispatcher;
    }

    @Override
    public final void run() {
        TaskDispatcher taskDispatcher = this.host;
        switch (this.mode) {
            case 0:
                ((Server_Activity_RO) taskDispatcher.target).progressBar.setVisibility(8);
                Server_Activity_RO.showCheckLayout((Server_Activity_RO) taskDispatcher.target);
                return;
            default:
                ((Server_Activity_RO) taskDispatcher.target).progressBar.setVisibility(8);
                Server_Activity_RO.showCheckLayout((Server_Activity_RO) taskDispatcher.target);
                return;
        }
    }
}
