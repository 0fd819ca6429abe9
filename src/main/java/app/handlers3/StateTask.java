package app.handlers3;

import com.app.cimacloud.Server_RO.Activity.Info_Activity_RO;

/**
 * Posted by app.callbacks.ActivityTask kind 8 once Info_Activity_RO has the three links of the
 * config: the details are requested with them.
 */
public final class StateTask implements Runnable {
    public final Info_Activity_RO activity;
    public final int kind;

    public StateTask(Info_Activity_RO activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.loadDetails();
    }
}
