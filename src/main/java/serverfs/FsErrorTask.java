package serverfs;

import android.view.View;

import app.callbacks2.ResultRouter;

/** Posted by ResultRouter.onError (kind 1) when the load of its ActivityHolderE target failed: the progress goes. */
public final class FsErrorTask implements Runnable {
    public final int kind;
    public final ResultRouter owner;

    public FsErrorTask(ResultRouter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityHolderE target = (ActivityHolderE) owner.target;
        target.progressAnimation.setVisibility(View.GONE);
    }
}
