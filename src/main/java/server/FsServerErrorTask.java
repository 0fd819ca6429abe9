package server;

import android.view.View;

import com.app.cimacloud.Server_FS.Activity.Server_Activity_FS;

import app.callbacks2.ResultRouter;

/** Posted by ResultRouter.onError (kind 1) when the load of its Server_Activity_FS target failed: the progress goes and the retry layout shows. */
public final class FsServerErrorTask implements Runnable {
    public final int kind;
    public final ResultRouter owner;

    public FsServerErrorTask(ResultRouter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Server_Activity_FS target = (Server_Activity_FS) owner.target;
        target.progressView.setVisibility(View.GONE);
        Server_Activity_FS.showRetryLayout(target);
    }
}
