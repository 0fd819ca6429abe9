/*
 * Runs one UI-thread step of Server_Activity_FS, chosen by kind: kind 1 starts the server load
 * through loadServers, and any other kind hides the progress and shows the collected items, with
 * an empty message when there are none.
 */
package app.server;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.cimacloud.Server_FS.Activity.Server_Activity_FS;

import app.home.banner.ServerListAdapter;

/**
 * UI step of Server_Activity_FS: kind 0 shows the collected links (refreshLayout), kind 1 starts
 * the link load once the config is applied (applyConfig).
 */
public final class UiRunnable implements Runnable {
    public final Server_Activity_FS activity;
    public final int kind;

    public UiRunnable(Server_Activity_FS activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 loads; every other value, not just 0, falls through to the display step.
        if (kind == 1) {
            Server_Activity_FS.loadServers(activity);
            return;
        }
        activity.progressView.setVisibility(View.GONE);
        activity.emptyText.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
        // The first display installs the layout manager and a ServerListAdapter given
        // activity.items; later runs reuse that adapter and only notify it.
        if (activity.recyclerView.getAdapter() == null) {
            activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            activity.recyclerView.setAdapter(new ServerListAdapter(activity, 6, activity.items));
        } else {
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
