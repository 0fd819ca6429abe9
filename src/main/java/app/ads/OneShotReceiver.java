/*
 * Broadcast receiver that resumes a stalled request once a network check passes. Each broadcast
 * runs the check again: kind 0 asks g_2.z, and any other kind asks
 * ScrapeWorker.isNetworkAvailable. While the check fails, the receiver stays registered and waits
 * for the next broadcast.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import http.HttpCall;
import app.scrape.ScrapeWorker;

import com.app.cimacloud.Server_MO.MyApplication;

import com.google.protobuf.g_2;

public final class OneShotReceiver extends BroadcastReceiver {

    public final Object target;
    public final HttpCall listener;
    public final Object payload;
    public final int index;
    public final int kind;

    public OneShotReceiver(Object target, HttpCall listener, Object payload, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregisters itself and resumes the request once the network is back
        if (kind == 0) {
            g_2 executor = (g_2) target;
            if (executor.z()) {
                // It unregisters from the application instance before retrying, so it must have
                // been registered there, and a later broadcast can't start a second retry.
                MyApplication.getInstance().unregisterReceiver(this);
                executor.x(listener, (ConfigLoadListener) payload, index);
            }
        } else {
            ScrapeWorker worker = (ScrapeWorker) target;
            if (worker.isNetworkAvailable()) {
                MyApplication.getInstance().unregisterReceiver(this);
                worker.loadData(listener, (DataLoadListener) payload, index);
            }
        }
    }
}
