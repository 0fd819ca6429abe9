package app.video.server;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;

import app.home.banner.ServerListAdapter;
import callbacks.CallbackHolder;
import connectivity.ConnectivityHelper;
import network.NetworkHelper;

/**
 * One Runnable with three behaviours picked by mode. 0 checks connectivity, 1 reports no
 * connection, and any other value sets up the server list.
 */
public final class ServerActivityTask implements Runnable {

    public final int mode;
    public final Server_Activity_FH activity;

    public ServerActivityTask(Server_Activity_FH activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Server_Activity_FH activity = this.activity;
        switch (this.mode) {
            case 0:
                ConnectivityHelper.initialize(activity);
                Object service = activity.getSystemService("connectivity");
                ConnectivityManager manager;
                // Wait for a network when one is reachable, otherwise report the missing connection
                if ((manager = (ConnectivityManager) service) != null && ConnectivityHelper.isNetworkAvailable(activity)) {
                    NetworkRequest request = NetworkHelper.buildRequest();
                    // A new callback is registered on every mode 0 run and is not unregistered
                    // here.
                    manager.registerNetworkCallback(request, new CallbackHolder(activity, 5));
                } else {
                    // Mode 1 is posted with runOnUiThread so the no-connection handling runs on
                    // the UI thread.
                    activity.runOnUiThread(new ServerActivityTask(activity, 1));
                }
                break;
            case 1:
                Server_Activity_FH.onNoConnection(activity);
                break;
            // Every mode other than 0 and 1 ends up here. The adapter is given activity.serverList
            // itself, the same list onVideoUrl adds to.
            default:
                RecyclerView list = activity.recyclerView;
                list.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, 1, false);
                list = activity.recyclerView;
                list.setLayoutManager(layoutManager);
                ServerListAdapter adapter = new ServerListAdapter(activity, 4, activity.serverLinks);
                list = activity.recyclerView;
                list.setAdapter(adapter);
                // 8 is View.GONE, which hides the progress bar once the list is attached.
                activity.progressView.setVisibility(8);
        }

    }
}
