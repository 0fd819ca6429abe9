/*
 * Runs start-up steps for Server_Activity_RO, chosen by mode. Mode 0 checks connectivity. It then
 * either posts mode 1 to the UI thread, which calls loadServerJson directly, or registers a
 * network callback backed by CallbackHolder code 14. Any other mode attaches a ServerListAdapter
 * over activity.videoItems to the recycler view and hides the progress bar; LinkParseCallback
 * appends to that same list.
 */
package app.handlers3;

import android.net.ConnectivityManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

import connectivity.ConnectivityHelper;
import app.home.banner.ServerListAdapter;
import network.NetworkHelper;
import callbacks.CallbackHolder;

public final class ServerInitTask implements Runnable {
    public final Server_Activity_RO activity;
    public final int mode;

    public ServerInitTask(Server_Activity_RO activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Server_Activity_RO activity = this.activity;
        switch (this.mode) {
            case 0:
                ConnectivityHelper.prepare(activity);
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
                // A missing ConnectivityManager and a negative ConnectivityHelper check lead to
                // the same path: the server list is requested immediately instead of through the
                // registered callback.
                if (connectivityManager == null || !ConnectivityHelper.isAvailable(activity)) {
                    activity.runOnUiThread(new ServerInitTask(activity, 1));
                    return;
                } else {
                    connectivityManager.registerNetworkCallback(NetworkHelper.buildRequest(), new CallbackHolder(activity, 14));
                    return;
                }
            case 1:
                Server_Activity_RO.loadServerJson(activity);
                return;
            default:
                // setHasFixedSize(true) tells RecyclerView that changes to the items do not change
                // the view's own size.
                activity.recyclerView.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                activity.recyclerView.setLayoutManager(linearLayoutManager);
                ServerListAdapter serverListAdapter = new ServerListAdapter(activity, 12, activity.videoItems);
                activity.recyclerView.setAdapter(serverListAdapter);
                activity.progressBar.setVisibility(8);
                return;
        }
    }
}
