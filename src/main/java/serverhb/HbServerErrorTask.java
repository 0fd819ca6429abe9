package serverhb;

import com.app.cimacloud.Server_HB.Activity.Server_Activity_HB;

import app.callbacks2.ResultRouter;

/** Posted by ResultRouter.onError (kind 1) when the load of its Server_Activity_HB target failed: the retry panel. */
public final class HbServerErrorTask implements Runnable {
    public final int kind;
    public final ResultRouter owner;

    public HbServerErrorTask(ResultRouter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Server_Activity_HB target = (Server_Activity_HB) owner.target;
        Server_Activity_HB.showError(target);
    }
}
