package androidx.lifecycle;

import android.view.View;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_RO.Activity.SearchActivity_RO;

import app.home.banner.ItemAdapter;
import app.ui.tasks.ScrapeCallback;
import rofragment.RoSearchFragment;

/**
 * R8 lambda group (app code parked in androidx.lifecycle): RO search results read by
 * app.ui.tasks.ScrapeCallback, shown on the UI thread. Kind 1 SearchActivity_RO, kind 2
 * RoSearchFragment; empty means the answer held neither channels nor posters, and the empty
 * text (the fragment's: R.string.fav) then shows, as it does when no card was added.
 */
public final class o0_2 implements Runnable {
    public final ScrapeCallback callback;
    public final boolean empty;
    public final String json;
    public final int kind;

    public o0_2(ScrapeCallback callback, boolean empty, String json, int kind) {
        this.callback = callback;
        this.empty = empty;
        this.json = json;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            SearchActivity_RO activity = (SearchActivity_RO) callback.context;
            activity.isLoading = false;
            activity.progressBar.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);
            activity.loadMoreProgress.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
            activity.emptyText.setVisibility(empty || activity.searchList.isEmpty() ? View.VISIBLE : View.GONE);
            return;
        }
        RoSearchFragment fragment = (RoSearchFragment) callback.context;
        fragment.isLoading = false;
        fragment.progressBar.setVisibility(View.GONE);
        if (fragment.adapter == null) {
            fragment.adapter = new ItemAdapter(fragment.k(), 27, fragment.itemList);
            fragment.recyclerView.setLayoutManager(fragment.layoutManager);
            fragment.recyclerView.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.emptyText.setText(R.string.fav);
        fragment.emptyText.setVisibility(empty || fragment.itemList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
