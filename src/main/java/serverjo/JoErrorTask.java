package serverjo;

import android.view.View;

import app.callbacks2.ResultRouter;

/** Posted by ResultRouter.onError (kind 1) when the load of its ActivityHolderM target failed: the progress goes and the error text shows. */
public final class JoErrorTask implements Runnable {
    public final int kind;
    public final ResultRouter owner;

    public JoErrorTask(ResultRouter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityHolderM target = (ActivityHolderM) owner.target;
        target.loadingAnimation.setVisibility(View.GONE);
        target.errorText.setVisibility(View.VISIBLE);
    }
}
