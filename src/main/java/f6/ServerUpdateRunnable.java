package f6;

import com.app.cimacloud.Server_YO.Activity.Server_Activity_YO;

/** Shows Server_Activity_YO's link list after a link was added (kind 1). */
public final class ServerUpdateRunnable implements Runnable {
    public final Server_Activity_YO activity;
    public final int kind;

    public ServerUpdateRunnable(Server_Activity_YO activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.refreshServers();
    }
}
