package app.ui.tasks;

import com.app.cimacloud.Server_MO.Activity.Server_Activity_MO;

/** Holds the Server_Activity_MO whose rows app.detail.UiTask kind 10 shows (Server_Activity_MO.loadServers). */
public final class ServerCallback {
    public final Server_Activity_MO activity;

    public ServerCallback(Server_Activity_MO activity) {
        this.activity = activity;
    }
}
