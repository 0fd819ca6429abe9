/*
 * Calls Server_Activity_MP.refreshServers with the activity held by its ServerLinkCallback. Both
 * switch branches make the same call, so the result does not depend on the action value.
 */
package app.ui.listeners;

import com.app.cimacloud.Server_MP.Activity.Server_Activity_MP;

public final class ServerRefreshRunnable implements Runnable {
    public final ServerLinkCallback holder;
    public final int action;

    public ServerRefreshRunnable(ServerLinkCallback holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Server_Activity_MP.refreshServers(holder.activity);
                break;
            default:
                Server_Activity_MP.refreshServers(holder.activity);
                break;
        }
    }
}
