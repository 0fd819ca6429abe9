package app.server.callbacks2;

import android.view.View;
import android.widget.Toast;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_SM.Activity.SearchActivity_SM;

import app.adapters.ListAdapter;
import app.ads.ScrapeCallback;

/**
 * UI step of one SearchActivity_SM search answer (app.ads.ScrapeCallback kind 14): 0 the request
 * failed, 1 results were read into activity.results, 2 an unsuccessful answer, 3 an unreadable one.
 * Each query sends two searches, so the list is shown or refreshed with every answer.
 */
public final class CounterRunnable implements Runnable {
    public final ScrapeCallback callback;
    public final int kind;

    public CounterRunnable(ScrapeCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        SearchActivity_SM activity = (SearchActivity_SM) callback.context;
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.paginationProgress.setVisibility(View.GONE);
        if (kind == 1 && !activity.results.isEmpty()) {
            activity.statusText.setVisibility(View.GONE);
            if (activity.contentAdapter == null) {
                activity.contentAdapter = new ListAdapter(activity, 2, activity.results);
                activity.recyclerView.setLayoutManager(activity.gridLayoutManager);
                activity.recyclerView.setAdapter(activity.contentAdapter);
            } else {
                activity.contentAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (kind == 0 || kind == 3) {
            Toast.makeText(activity, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", Toast.LENGTH_LONG).show();
        }
        if (activity.results.isEmpty()) {
            activity.statusText.setText(activity.getResources().getString(R.string.fav));
            activity.statusText.setVisibility(View.VISIBLE);
        }
    }
}
