package servercm;

import app.shows.ActivityHost;

import app.callbacks2.ResultRouter;

/** Posted by ResultRouter.onError (kind 1) when the load of its ActivityHost target failed: the retry panel. */
public final class CmErrorTask implements Runnable {
    public final int kind;
    public final ResultRouter owner;

    public CmErrorTask(ResultRouter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityHost target = (ActivityHost) owner.target;
        ActivityHost.onLoadFailed(target);
    }
}
