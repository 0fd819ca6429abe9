/*
 * Drives setup steps of the server activity according to mode. Mode 0 refreshes
 * ConnectivityHelper. If a ConnectivityManager exists and a network is reported, it registers a
 * CallbackHolder with code 17 for network changes. Otherwise it runs mode 1, which calls
 * loadServerJson. Mode 2 binds the recycler view to a list adapter over activity.items and hides
 * the progress bar. Any other mode only hides the progress bar.
 */
package app.dispatch2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.home.banner.ServerListAdapter;
import callbacks.CallbackHolder;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;
import connectivity.ConnectivityHelper;
import network.NetworkHelper;

public final class ServerSetupRunnable implements Runnable {

    public final Server_Activity_SO activity;
    public final int mode;

    public ServerSetupRunnable(Server_Activity_SO activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void run() {
        int type = mode;
        switch (type) {
            case 1:
                Server_Activity_SO.loadServerJson(activity);

                break;
            case 2:
                Server_Activity_SO activity_1 = this.activity;
                // setHasFixedSize(true) tells RecyclerView that adapter changes never resize the
                // list view itself, so it can skip a full layout request when items change.
                activity_1.recyclerView.setHasFixedSize(true);
                // 1 is LinearLayoutManager.VERTICAL, and false keeps the items in their list order
                // rather than reversed.
                LinearLayoutManager llinearLayoutManager = new LinearLayoutManager(activity_1, 1, false);
                activity_1.recyclerView.setLayoutManager(llinearLayoutManager);
                // The adapter is built over activity.items, the same list the VideoLink callbacks
                // append to before each postUiUpdate.
                ServerListAdapter ServerListAdapter = new ServerListAdapter(activity_1, 15, activity_1.items);
                activity_1.recyclerView.setAdapter(ServerListAdapter);
                activity_1.progressBar.setVisibility(View.GONE);

                break;
            case 0:
                Server_Activity_SO activity_2 = this.activity;

                // Check connection status
                ConnectivityHelper.refresh(activity_2);
                ConnectivityManager connectivityManager = (ConnectivityManager) activity_2.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null && ConnectivityHelper.hasNetwork(activity_2)) {
                    NetworkRequest networkRequest = NetworkHelper.buildNetworkRequest();
                    connectivityManager.registerNetworkCallback(networkRequest, new CallbackHolder(activity_2,17));
                }  else {
                    // runOnUiThread runs the mode-1 task at once when called on the UI thread and
                    // posts it otherwise.
                    activity_2.runOnUiThread(new ServerSetupRunnable(activity_2, 1));
                }
                break;
            default:
                Server_Activity_SO activity_3 = this.activity;
                activity_3.progressBar.setVisibility(View.GONE);

                break;
        }
    }
}
