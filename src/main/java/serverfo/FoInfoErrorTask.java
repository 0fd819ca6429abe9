package serverfo;

import com.app.cimacloud.Server_FO.Activity.Info_Activity_FO;

import app.callbacks2.ResultRouter;

/** Posted by ResultRouter.onError (kind 1) when the load of its Info_Activity_FO target failed: the retry layout. */
public final class FoInfoErrorTask implements Runnable {
    public final int kind;
    public final ResultRouter owner;

    public FoInfoErrorTask(ResultRouter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Info_Activity_FO target = (Info_Activity_FO) owner.target;
        Info_Activity_FO.showErrorState(target);
    }
}
