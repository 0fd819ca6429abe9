/*
 * Runs one of three setup steps for a server-list screen, chosen by mode. Mode 0 registers a
 * network callback when connectivity is available; otherwise it reposts itself on the UI thread as
 * mode 1, which loads the server list. Any other mode wires the recycler view to an adapter over
 * activity.items and hides the loading animation.
 */
package app.server.callbacks2;

import android.net.ConnectivityManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;

import app.home.banner.ServerListAdapter;
import callbacks.CallbackHolder;
import connectivity.ConnectivityHelper;
import network.NetworkHelper;

public final class ActivityStepRunnable implements Runnable {
    public final int mode;
    public final Server_Activity_SM activity;

    public ActivityStepRunnable(Server_Activity_SM activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    
    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Server_Activity_SM activity = this.activity;
        switch (mode) {
            case 0:
                // prepare runs before the checks below, so it happens whether or not a callback
                // ends up registered.
                ConnectivityHelper.prepare(activity);
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
                // With no ConnectivityManager, or when isEnabled is false, no callback is
                // registered and the list load is scheduled directly on the UI thread instead.
                if (connectivityManager != null && ConnectivityHelper.isEnabled(activity)) {
                    connectivityManager.registerNetworkCallback(NetworkHelper.networkRequest(), new CallbackHolder(activity, 16));
                    break;
                } else {
                    activity.runOnUiThread(new ActivityStepRunnable(activity, 1));
                    break;
                }
            case 1:
                Server_Activity_SM.loadServerList(activity);
                break;
            // Every mode other than 0 and 1 lands here, which sets up the adapter over the current
            // items.
            default:
                activity.recyclerView.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                activity.recyclerView.setLayoutManager(linearLayoutManager);
                ServerListAdapter ServerListAdapter = new ServerListAdapter(activity, 14, activity.items);
                activity.recyclerView.setAdapter(ServerListAdapter);
                // 8 is View.GONE, so the spinner disappears only after the adapter is attached.
                activity.loadingAnimation.setVisibility(8);
                break;
        }
    }
}
