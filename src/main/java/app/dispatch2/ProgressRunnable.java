/*
 * Defers one of two server-activity steps until the runnable is run, reading the activity from
 * holder.owner only at that point rather than at construction. Case 0 and the default case are
 * separate branches with identical bodies.
 */
package app.dispatch2;

import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;

/**
 * Mode 1 processes the sources JSON, and every other mode shows the retry state. holder.owner
 * must be a Server_Activity_SO.
 */
public final class ProgressRunnable implements Runnable {
    public final TaskHolder holder;
    public final int mode;

    public ProgressRunnable(TaskHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void run() {
        int type = mode;
        switch (type) {
            default:
                Server_Activity_SO.showRetryLayout((Server_Activity_SO) holder.owner);

                break;
            case 1:
                Server_Activity_SO activity = (Server_Activity_SO) holder.owner;
                activity.processSourcesJson();

                break;
            case 0:
                Server_Activity_SO.showRetryLayout((Server_Activity_SO) holder.owner);

                break;
        }
    }
}
