/*
 * Hides the progress bar of the Server_Activity_PM held as the callback's target, then calls
 * showServers on it. Both switch branches do the same work, so the kind value does not change the
 * outcome.
 */
package app.tasks;

import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;

import app.ui.listeners.ResultCallback;

public final class DelayedHideRunnable implements Runnable {
    public final int kind;
    public final ResultCallback holder;

    public DelayedHideRunnable(ResultCallback resultCallback, int i) {
        this.kind = i;
        this.holder = resultCallback;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ResultCallback resultCallback = this.holder;
        switch (i) {
            case 0:
                // The target is cast without a check, so a ResultCallback whose target is not a
                // Server_Activity_PM throws ClassCastException here.
                Server_Activity_PM serverActivityPm = (Server_Activity_PM) resultCallback.target;
                serverActivityPm.progressBar.setVisibility(8);
                Server_Activity_PM.showServers((Server_Activity_PM) resultCallback.target);
                break;
            default:
                Server_Activity_PM serverActivityPm2 = (Server_Activity_PM) resultCallback.target;
                serverActivityPm2.progressBar.setVisibility(8);
                Server_Activity_PM.showServers((Server_Activity_PM) resultCallback.target);
                break;
        }
    }
}
