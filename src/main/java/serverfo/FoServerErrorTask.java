package serverfo;

import com.app.cimacloud.Server_FO.Activity.Server_Activity_FO;

import app.callbacks2.ResultRouter;

/** Posted by ResultRouter.onError (kind 1) when the load of its Server_Activity_FO target failed: the retry panel. */
public final class FoServerErrorTask implements Runnable {
    public final int kind;
    public final ResultRouter owner;

    public FoServerErrorTask(ResultRouter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Server_Activity_FO target = (Server_Activity_FO) owner.target;
        Server_Activity_FO.showRetry(target);
    }
}
