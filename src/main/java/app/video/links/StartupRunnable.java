/*
 * A Runnable whose mode, fixed at construction, selects one of three startup steps for
 * Server_Activity_SV. Mode 0 prepares connectivity, then either registers a network callback or,
 * when offline or without a ConnectivityManager, queues mode 1 on the UI thread. Mode 1 calls
 * Server_Activity_SV.loadServerJson. Any other mode attaches a ServerListAdapter over
 * activity.items to the RecyclerView and hides the progress view. Because that last mode touches
 * views, it must run on the UI thread.
 */
package app.video.links;

import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;

import connectivity.ConnectivityHelper;
import callbacks.CallbackHolder;
import network.NetworkHelper;
import app.home.banner.ServerListAdapter;

public final class StartupRunnable implements Runnable {
    public final int mode;
    public final Server_Activity_SV activity;

    public StartupRunnable(Server_Activity_SV server_activity, int i) {
        super();
        this.mode = i;
        this.activity = server_activity;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0: {

                Server_Activity_SV server_activity = this.activity;
                ConnectivityHelper.init(server_activity);

                ConnectivityManager connectivityManager = (ConnectivityManager) server_activity.getSystemService("connectivity");
                // Registration happens only when the manager exists and isOnline is true.
                // Otherwise a new StartupRunnable in mode 1 is queued for the same activity.
                if (connectivityManager != null && ConnectivityHelper.isOnline(server_activity)) {
                    connectivityManager.registerNetworkCallback(
                            NetworkHelper.getNetworkRequest(),
                            new CallbackHolder(server_activity, 18));
                } else {
                    server_activity.runOnUiThread(
                            new StartupRunnable(
                                    this.activity,
                                    1
                            )
                    );
                }
                return;
            }
            case 1:
                Server_Activity_SV.loadServerJson(this.activity);
            break;
            default:
                // تفعيل وضعية الحجم الثابت للعناصر
                activity.recyclerView.setHasFixedSize(true);

                // إنشاء LayoutManager
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                // Modes other than 0 and 1 end up here. The adapter receives the activity.items
                // list object itself, along with the code 16.
                activity.recyclerView.setLayoutManager(layoutManager);

                // إنشاء Adapter
                ServerListAdapter adapter = new ServerListAdapter(activity, 16, activity.items);

                // تطبيق الـ Adapter
                activity.recyclerView.setAdapter(adapter);

                // إخفاء شاشة التحميل
                activity.progressAnimation.setVisibility(View.GONE);
                break;

        }
    }
}
