package smfragment;

import android.view.View;

import app.adapters.ListAdapter;
import app.animation.AnimationLoader;
import app.home.GridListFragment;
import app.ui.tasks.ScrapeCallback;

/**
 * UI step of ScrapeCallback kind 27 for the SM search panel (AnimationLoader), on the UI thread:
 * 0 a page was read into itemList (the grid is bound the first time, refreshed after; R.string.fav
 * while nothing was found), 1 the response was not a success (the retry panel shows).
 */
public final class LoaderUiTask implements Runnable {
    public final ScrapeCallback callback;
    public final int kind;

    public LoaderUiTask(ScrapeCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        AnimationLoader loader = (AnimationLoader) callback.context;
        loader.progressBar.setVisibility(View.GONE);
        loader.isLoading = false;
        if (kind != 0) {
            GridListFragment.showError(loader);
            return;
        }
        if (loader.recyclerView.getAdapter() == null) {
            loader.recyclerView.setLayoutManager(loader.layoutManager);
            loader.recyclerView.setAdapter(new ListAdapter(loader.k(), 1, loader.itemList));
        } else {
            loader.recyclerView.getAdapter().notifyDataSetChanged();
        }
        loader.emptyText.setText(loader.q().getString(com.app.cimacloud.R.string.fav));
        loader.emptyText.setVisibility(loader.itemList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
