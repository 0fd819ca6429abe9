package app.server.callbacks2;

import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;

/**
 * Holds the Server_Activity_SM whose list app.ui2.ResultDispatcher kind 19 fills from a JSON
 * array of {url, value} quality sources (one VideoEntry each, the list refreshed after each).
 */
public final class ServerCallback {
    public final Server_Activity_SM activity;

    public ServerCallback(Server_Activity_SM activity) {
        this.activity = activity;
    }
}
