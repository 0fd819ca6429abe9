package app.ui.tasks;

import com.app.cimacloud.Server_MO.Activity.Server_Activity_MO;

/** Holds the Server_Activity_MO whose server list ListRefreshRunnable / AdapterRefreshRunnable refresh. */
public final class ServerActivityHolder {
    public final Server_Activity_MO activity;

    public ServerActivityHolder(Server_Activity_MO activity) {
        this.activity = activity;
    }
}
