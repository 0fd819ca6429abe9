/*
 * Sets up the server screen's list according to a kind code, with one Server_Activity_CM shared by
 * every branch. Kind 1 registers a CallbackHolder with code 3 as a network callback when that is
 * possible. Otherwise it posts a new ListSetupTask with kind 2 to the UI thread, whose default
 * branch calls loadServers. Kind 0 binds the loaded servers to the RecyclerView and hides the
 * progress bar.
 */
package app.detail.async;

import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import callbacks.CallbackHolder;
import app.home.banner.ServerListAdapter;
import network.NetworkHelper;
import connectivity.ConnectivityHelper;

import com.app.cimacloud.Server_CM.Activity.Server_Activity_CM;

import java.util.Collections;

public final class ListSetupTask implements Runnable {
    private final int kind;
    private final Server_Activity_CM activity;
public ListSetupTask(Server_Activity_CM activity, int kind) {
    this.kind = kind;
    this.activity = activity;
}



@Override
public final void run() {

    switch (kind) {
    case 0: {


        // Reverses activity.servers in place before the adapter sees it, so a stored list [A, B,
        // C] is displayed as C, B, A.
        Collections.reverse(activity.servers);
        activity.recyclerView.setHasFixedSize(true);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the layout is not
        // reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, 1, false);
        activity.recyclerView.setLayoutManager(layoutManager);
        ServerListAdapter adapter = new ServerListAdapter(activity, 2, activity.servers);
        activity.recyclerView.setAdapter(adapter);
        activity.progressBar.setVisibility(View.GONE);

    }
    break;

    case 1: {

        Server_Activity_CM activity = this.activity;
        ConnectivityHelper.initialize(activity);
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Wait for the network callback when possible, otherwise load right away
        if (connectivityManager != null && ConnectivityHelper.canRegisterCallback(activity)) {
            connectivityManager.registerNetworkCallback(NetworkHelper.buildRequest(), new CallbackHolder(activity, 3));
        } else {
            activity.runOnUiThread(new ListSetupTask(activity,2));
        }

    }
    break;

    default: {

        Server_Activity_CM.loadServers(activity);

    }
    }
}
}
