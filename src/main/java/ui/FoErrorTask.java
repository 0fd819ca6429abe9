package ui;

import android.view.View;

import app.callbacks2.ResultRouter;
import app.ui.SearchFragment;

/**
 * ResultRouter kind 12 failed (the config could not be loaded): the search dialog
 * (app.ui.SearchFragment) hides its loaders and shows its error text.
 */
public final class FoErrorTask implements Runnable {
    public final ResultRouter router;
    public final int kind;

    public FoErrorTask(ResultRouter router, int kind) {
        this.router = router;
        this.kind = kind;
    }

    @Override
    public void run() {
        SearchFragment fragment = (SearchFragment) router.target;
        fragment.progressAnimation.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.errorText.setVisibility(View.VISIBLE);
    }
}
