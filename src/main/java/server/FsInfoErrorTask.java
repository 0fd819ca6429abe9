package server;

import com.app.cimacloud.Server_FS.Activity.Info_Activity_FS;

import app.callbacks2.ResultRouter;

/** Posted by ResultRouter.onError (kind 1) when the load of its Info_Activity_FS target failed: the retry layout. */
public final class FsInfoErrorTask implements Runnable {
    public final int kind;
    public final ResultRouter owner;

    public FsInfoErrorTask(ResultRouter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Info_Activity_FS target = (Info_Activity_FS) owner.target;
        Info_Activity_FS.showErrorState(target);
    }
}
