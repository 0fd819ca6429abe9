package video;

import com.app.cimacloud.Server_JO.Activity.Info_Activity_JO;

import app.callbacks2.ResultRouter;

/** Posted by ResultRouter.onError (kind 1) when the load of its Info_Activity_JO target failed: the retry layout. */
public final class JoInfoErrorTask implements Runnable {
    public final int kind;
    public final ResultRouter owner;

    public JoInfoErrorTask(ResultRouter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Info_Activity_JO target = (Info_Activity_JO) owner.target;
        Info_Activity_JO.finishLoading(target);
    }
}
