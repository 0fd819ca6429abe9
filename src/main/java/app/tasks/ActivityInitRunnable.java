/*
 * Runs one of three setup steps for a Server_Activity_PM, picked by the integer kind fixed at
 * construction. Kind 0 attaches the activity's recyclerView to a ServerListAdapter over
 * streamItems and hides the progress bar. Kind 1 registers a network callback when connectivity is
 * available, and otherwise reposts this class with kind 2 on the UI thread. Any other kind calls
 * loadServers directly.
 */
package app.tasks;

import android.net.ConnectivityManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;

import app.home.banner.ServerListAdapter;

import connectivity.ConnectivityHelper;

import callbacks.CallbackHolder;

import network.NetworkHelper;

public final class ActivityInitRunnable implements Runnable {
    public final int kind;
    public final Server_Activity_PM activity;

    public ActivityInitRunnable(Server_Activity_PM server_activity_PM, int i) {
        this.kind = i;
        this.activity = server_activity_PM;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Server_Activity_PM server_activity_PM = this.activity;
        switch (i) {
            case 0:
                server_activity_PM.recyclerView.setHasFixedSize(true);
                // Orientation 1 with no reversal gives a vertical list, so the servers appear top
                // to bottom.
                server_activity_PM.recyclerView.setLayoutManager(new LinearLayoutManager(server_activity_PM, 1, false));
                server_activity_PM.recyclerView.setAdapter(new ServerListAdapter(server_activity_PM, 10, server_activity_PM.streamItems));
                // 8 is View.GONE, so the spinner disappears once the list is attached.
                server_activity_PM.progressBar.setVisibility(8);
                break;
            case 1:
                server_activity_PM.getClass();
                ConnectivityHelper.prepare(server_activity_PM);
                ConnectivityManager systemService = (ConnectivityManager) server_activity_PM.getSystemService("connectivity");
                // If the service is missing or the helper reports no connection, no callback is
                // registered; the kind 2 task falls into the default branch and loads servers
                // right away.
                if (systemService != null && ConnectivityHelper.isAvailable(server_activity_PM)) {
                    // The CallbackHolder built with kind 12 receives the network events for this
                    // activity.
                    systemService.registerNetworkCallback(NetworkHelper.networkRequest(), new CallbackHolder(server_activity_PM, 12));
                    break;
                } else {
                    server_activity_PM.runOnUiThread(new ActivityInitRunnable(server_activity_PM, 2));
                    break;
                }
            default:
                Server_Activity_PM.loadServers(server_activity_PM);
                break;
        }
    }
}
