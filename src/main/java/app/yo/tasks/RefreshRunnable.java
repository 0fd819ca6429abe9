/*
 * Updates the YO episode screen on the UI thread. The spinner stops in both cases. On failure,
 * only the empty view shows. On success, the episode list is bound or refreshed and shown.
 */
package app.yo.tasks;

import android.view.View;

import com.app.cimacloud.Server_YO.Activity.Episeod_Activity_YO;

import app.ads.ScrapeCallback;
import app.home.banner.ListAdapterFactory;

/**
 * UI step of ScrapeCallback kind 16 (Episeod_Activity_YO): kind 0 shows the parsed episodes
 * (ListAdapterFactory kind 18), kind 1 (the request failed) shows the empty text.
 */
public final class RefreshRunnable implements Runnable {
    public final ScrapeCallback callback;
    public final int kind;

    public RefreshRunnable(ScrapeCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // callback.context must be an Episeod_Activity_YO, or this cast throws.
        Episeod_Activity_YO activity = (Episeod_Activity_YO) callback.context;
        activity.progressBar.setVisibility(View.GONE);
        // Any kind other than 0 is treated as the failure case.
        if (kind != 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // A successful parse with no episodes still shows the empty view beside the list.
        activity.emptyView.setVisibility(activity.episodes.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter is built once over the activity's episodes list. Later runs only notify it,
        // which is why episodes must be the same list object.
        if (activity.adapter == null) {
            activity.adapter = new ListAdapterFactory(activity, activity.episodes, 18);
            activity.recyclerView.setLayoutManager(activity.layoutManager);
            activity.recyclerView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        activity.recyclerView.setVisibility(View.VISIBLE);
    }
}
