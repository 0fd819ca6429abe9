package shows;

import android.view.View;

import app.shows.DramaServerFragment;

import app.callbacks2.ResultRouter;

/** Posted by ResultRouter.onError (kind 1) when the load of its DramaServerFragment target failed: the progress goes and, with nothing listed, the empty text shows. */
public final class DsErrorTask implements Runnable {
    public final int kind;
    public final ResultRouter owner;

    public DsErrorTask(ResultRouter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        DramaServerFragment target = (DramaServerFragment) owner.target;
        target.isLoading = false;
        target.progressBar.setVisibility(View.GONE);
        target.loadMoreProgress.setVisibility(View.GONE);
        if (target.items.isEmpty()) {
            target.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
