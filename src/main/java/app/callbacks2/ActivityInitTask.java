/*
 * Runnable that performs one of three setup steps on the server screen, picked by mode. Mode 0
 * starts connectivity tracking and, when online, registers a network callback. When offline, it
 * posts a mode 1 task to the UI thread, which loads the server configuration. Any other mode binds
 * the collected serverItems to the RecyclerView and hides the spinner, so it touches views and
 * belongs on the UI thread.
 */
package app.callbacks2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.home.banner.ServerListAdapter;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import connectivity.ConnectivityHelper;
import callbacks.CallbackHolder;
import network.NetworkHelper;

public final class ActivityInitTask implements Runnable{

    public final Server_Activity_BO activity;
    public final int mode;
    public ActivityInitTask(Server_Activity_BO activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                Server_Activity_BO.loadServerConfig(activity);
                break;
            case 0:
                ConnectivityHelper.initialize(activity);
                ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                // connMgr may be null from getSystemService, and that case takes the same path as
                // being offline.
                if (connMgr != null && ConnectivityHelper.isOnline(activity)) {

                    NetworkRequest request = NetworkHelper.networkRequest();
                    // The system notifies the CallbackHolder of kind 2 about networks matching the
                    // request, and it stays registered until it is unregistered.
                    connMgr.registerNetworkCallback(request, new CallbackHolder(activity, 2));
                } else {
                    activity.runOnUiThread(new ActivityInitTask(activity,1));

                }
                break;
            default:
                activity.recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                activity.recyclerView.setLayoutManager(layoutManager);

                // The adapter receives the activity's serverItems list itself, the same list that
                // the link callbacks append to.
                ServerListAdapter adapter = new ServerListAdapter(activity, 1, activity.serverItems);
                activity.recyclerView.setAdapter(adapter);
                activity.progressAnimation.setVisibility(View.GONE);
        }

    }
}
