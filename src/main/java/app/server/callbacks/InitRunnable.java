/*
 * Runnable whose mode selects one step of server-screen setup for a Server_Activity_SA. Mode 0
 * prepares connectivity and either registers a network callback or falls back to loading. Mode 1
 * wires the RecyclerView to a ServerListAdapter over the activity's serverList and hides the
 * progress bar. Any other mode loads the servers directly. Mode 0 posts a new mode-2 instance to
 * the UI thread, so the two modes work as a chain.
 */
package app.server.callbacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;

import app.home.banner.ServerListAdapter;
import connectivity.ConnectivityHelper;
import callbacks.CallbackHolder;
import network.NetworkHelper;

/**
 * mode 0: مراقبة الاتصال بالشبكة، mode 1: تهيئة قائمة السيرفرات، mode 2: تحميل السيرفرات.
 */
public final class InitRunnable implements Runnable {

    public final Server_Activity_SA activity;
    public final int mode;

    public InitRunnable(Server_Activity_SA activity, int mode) {
        this.activity = activity;
        this.mode     = mode;
    }

    @Override
    public void run() {
        Server_Activity_SA a = activity;
        switch (mode) {
            case 0:
                // prepare runs before the check. When the ConnectivityManager exists and
                // ConnectivityHelper.isConnected returns true, a CallbackHolder with code 15 is
                // registered for network events; otherwise loading is scheduled on the UI thread
                // through a new mode-2 instance.
                ConnectivityHelper.prepare(a);
                ConnectivityManager cm = (ConnectivityManager)
                        a.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null && ConnectivityHelper.isConnected(a)) {
                    cm.registerNetworkCallback(NetworkHelper.buildNetworkRequest(), new CallbackHolder(a, 15));
                } else {
                    activity.runOnUiThread(new InitRunnable(activity, 2));
                }
                break;
            case 1: {
                a.recyclerView.setHasFixedSize(true);
                LinearLayoutManager lm = new LinearLayoutManager(a, LinearLayoutManager.VERTICAL, false);
                a.recyclerView.setLayoutManager(lm);
                ServerListAdapter adapter =
                        new ServerListAdapter(a, 13, activity.serverList);
                a.recyclerView.setAdapter(adapter);
                a.progressBar.setVisibility(View.GONE);
                break;
            }
            default: // mode 2
                Server_Activity_SA.loadServers(a);
                break;
        }
    }
}
