/*
 * Runs one of three setup steps for Server_Activity_DS, chosen by dsBlue. Step 0 prepares
 * ConnectivityHelper and then either registers a network callback, CallbackHolder code 4, or, when
 * monitoring is unavailable, posts step 2 to the UI thread. Step 1 binds recyclerView to a new
 * ServerListAdapter over items and hides progress. Any other value calls loadServerList directly.
 */
package app.callbacks3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;

import network.NetworkHelper;
import app.home.banner.ServerListAdapter;
import callbacks.CallbackHolder;
import connectivity.ConnectivityHelper;

public final class ActivitySetupRunnable implements Runnable {
    public final int dsBlue;
    public final Server_Activity_DS mainActivity;
    public ActivitySetupRunnable(Server_Activity_DS mainActivity, int dsBlue) {
        this.dsBlue = dsBlue;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        switch (dsBlue) {
            case 0:
                ConnectivityHelper.prepare(mainActivity);
                ConnectivityManager connectivityManager = (ConnectivityManager) mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Wait for a network when it can be watched, otherwise load right away
                if (connectivityManager != null && ConnectivityHelper.canMonitorNetwork(mainActivity)) {
                    // On this path nothing here loads the list; loading waits for CallbackHolder
                    // to react to the network.
                    connectivityManager.registerNetworkCallback(NetworkHelper.buildRequest(), new CallbackHolder(mainActivity, 4));
                } else {
                    mainActivity.runOnUiThread(new ActivitySetupRunnable(mainActivity, 2));
                }
                break;
            case 1:
                mainActivity.recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mainActivity);
                mainActivity.recyclerView.setLayoutManager(layoutManager);
                // The adapter receives mainActivity.items, the same list that VideoLinkCallback
                // appends to.
                ServerListAdapter adapter = new ServerListAdapter(mainActivity, 3, mainActivity.items);
                mainActivity.recyclerView.setAdapter(adapter);
                mainActivity.progressView.setVisibility(View.GONE);
                break;
            default:
                Server_Activity_DS.loadServerList(mainActivity);
                break;
        }
    }
}
