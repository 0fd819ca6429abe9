/*
 * Calls showServers on the activity held by its ServerCallback. All three switch branches make the
 * same call, so the mode value has no effect on what runs.
 */
package app.tasks;

import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;

public final class ServerUpdateTask implements Runnable {
    /**
     * Any integer leads to the same showServers call, including 0 and 1.
     */
    public final int mode;
    public final ServerCallback owner;

    public ServerUpdateTask(ServerCallback serverCallback, int i) {
        this.mode = i;
        this.owner = serverCallback;
    }

    @Override
    public final void run() {
        int i = this.mode;
        ServerCallback serverCallback = this.owner;
        switch (i) {
            case 0:
                Server_Activity_PM.showServers(serverCallback.activity);
                break;
            case 1:
                Server_Activity_PM.showServers(serverCallback.activity);
                break;
            default:
                Server_Activity_PM.showServers(serverCallback.activity);
                break;
        }
    }
}
