package app.detail.async;

import com.app.cimacloud.Server_CM.Activity.Server_Activity_CM;

/** Holder of a Server_Activity_CM for ErrorDisplayTask, which shows its error panel or hides its progress. */
public final class ActivityHolderTask {
    public final Server_Activity_CM activity;

    public ActivityHolderTask(Server_Activity_CM activity) {
        this.activity = activity;
    }
}
