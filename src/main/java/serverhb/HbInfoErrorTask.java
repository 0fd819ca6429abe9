package serverhb;

import com.app.cimacloud.Server_HB.Activity.Info_Activity_HB;

import app.callbacks2.ResultRouter;

/** Posted by ResultRouter.onError (kind 1) when the load of its Info_Activity_HB target failed: the retry layout. */
public final class HbInfoErrorTask implements Runnable {
    public final int kind;
    public final ResultRouter owner;

    public HbInfoErrorTask(ResultRouter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Info_Activity_HB target = (Info_Activity_HB) owner.target;
        Info_Activity_HB.showRetryLayout(target);
    }
}
