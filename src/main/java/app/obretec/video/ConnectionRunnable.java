/*
 * Runnable that runs one step of the server screen's startup on a Server_Activity_JO, picked by
 * mode. Mode 0 checks connectivity, then either registers a network callback or posts mode 1 to
 * the UI thread. Mode 1 starts loading servers. Any other mode binds the activity's servers list
 * to the RecyclerView through a new adapter and hides the loading view.
 */
package app.obretec.video;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;

import app.home.banner.ServerListAdapter;
import callbacks.CallbackHolder;
import connectivity.ConnectivityHelper;
import network.NetworkHelper;

public final class ConnectionRunnable implements Runnable {
    public final int mode;
    public final Server_Activity_JO activity;

    public ConnectionRunnable(Server_Activity_JO activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Server_Activity_JO activity = this.activity;
        switch (mode) {

            case 0:
                ConnectivityHelper.prepare(activity);
                // The callback is registered only when a ConnectivityManager exists and
                // ConnectivityHelper reports the device online. Otherwise loading is handed
                // straight to the UI thread as mode 1.
                ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Check for network connectivity
                if (cm != null && ConnectivityHelper.isOnline(activity)) {
                    NetworkRequest networkRequest = NetworkHelper.buildNetworkRequest();
                    cm.registerNetworkCallback(networkRequest, new CallbackHolder(activity, 9));


                } else {
                    activity.runOnUiThread(new ConnectionRunnable(activity, 1));
                }
                break;
            case 1:
                Server_Activity_JO.loadServers(activity);
                break;
            default:
                // Initialize RecyclerView
                activity.serverRecycler.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                activity.serverRecycler.setLayoutManager(linearLayoutManager);
                ServerListAdapter videoAdapter = new ServerListAdapter(activity, 8, activity.servers);
                activity.serverRecycler.setAdapter(videoAdapter);
                // Hide the loading indicator after updating UI
                activity.loadingView.setVisibility(View.GONE);
                break;
        }
    }
}
