package handlers2;

import android.view.View;

import app.handlers2.SearchFragment;

import app.callbacks2.ResultRouter;

/** Posted by ResultRouter.onError (kind 1) when the load of its SearchFragment target failed: the progress goes and the error text shows. */
public final class HbErrorTask implements Runnable {
    public final int kind;
    public final ResultRouter owner;

    public HbErrorTask(ResultRouter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        SearchFragment target = (SearchFragment) owner.target;
        target.loadingAnimation.setVisibility(View.GONE);
        target.errorText.setVisibility(View.VISIBLE);
    }
}
