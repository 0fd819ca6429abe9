package y4;

import com.app.cimacloud.Server_MP.Activity.Server_Activity_MP;

/** PageCallback 9 added an MP server row (kind 0): the list shows it. */
public final class l_2 implements Runnable {
    public final Server_Activity_MP activity;
    public final int kind;

    public l_2(Server_Activity_MP activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Server_Activity_MP.refreshServers(activity);
    }
}
