package videoserver;

import com.app.cimacloud.Server_FH.Activity.Info_Activity_FH;

import app.callbacks2.ResultRouter;

/** Posted by ResultRouter.onError (tag 9, kind 1) when Info_Activity_FH's config failed: the retry layout. */
public final class RequestCallback implements Runnable {
    public final ResultRouter owner;
    public final int kind;

    public RequestCallback(ResultRouter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        Info_Activity_FH.onLoadError((Info_Activity_FH) owner.target);
    }
}
