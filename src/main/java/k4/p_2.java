package k4;

import com.app.cimacloud.Server_HB.Activity.Server_Activity_HB;

import app.scrape.PageCallback;

/**
 * Posted by PageCallback (HB servers, kind 6): kind 1 a server was added, the list is redrawn;
 * kind 0 (request failed) and 2 (page unreadable) show the retry panel.
 */
public final class p_2 implements Runnable {
    public final PageCallback owner;
    public final int kind;

    public p_2(PageCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        Server_Activity_HB activity = (Server_Activity_HB) owner.owner;
        if (kind == 1) {
            Server_Activity_HB.refreshServers(activity);
        } else {
            Server_Activity_HB.showError(activity);
        }
    }
}
