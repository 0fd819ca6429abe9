/*
 * Runs the failure path of a ResultCallback: whatever its kind, it casts the callback's target to
 * Server_Activity_MP and has that activity show its error layout.
 */
package app.ui.listeners;

import com.app.cimacloud.Server_MP.Activity.Server_Activity_MP;

/** ResultCallback kind 1 failed (kind 1): Server_Activity_MP shows its retry layout. */
public final class ServerHideRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public ServerHideRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Server_Activity_MP.showError((Server_Activity_MP) callback.target);
    }
}
