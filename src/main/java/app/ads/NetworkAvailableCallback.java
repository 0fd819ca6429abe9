/*
 * Waits for a network to come up, then resumes a stalled request once. onAvailable first
 * unregisters this callback from the ConnectivityManager, so later network changes don't resume
 * the request again. For kind 0 it passes the listener, a ConfigLoadListener payload and the index
 * to g_2.x. For any other kind it passes the listener, a DataLoadListener payload and the index to
 * ScrapeWorker.loadData.
 */
package app.ads;

import android.net.ConnectivityManager;
import android.net.Network;

import http.HttpCall;
import app.scrape.ScrapeWorker;

import com.google.protobuf.g_2;

public final class NetworkAvailableCallback extends ConnectivityManager.NetworkCallback {

    /**
     * target must be a g_2 for kind 0 and a ScrapeWorker otherwise, and payload must be the
     * matching listener type, or the casts fail.
     */
    public final Object target;
    public final ConnectivityManager connectivityManager;
    public final Object payload;
    public final int index;
    public final int kind;
    public final HttpCall listener;

    public NetworkAvailableCallback(Object target,
                                    ConnectivityManager connectivityManager,
                                    HttpCall listener,
                                    Object payload,
                                    int index,
                                    int kind) {
        this.kind = kind;
        this.target = target;
        this.connectivityManager = connectivityManager;
        this.listener = listener;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public void onAvailable(Network network) {
        // kind 0 resumes a g_2 request, any other kind a ScrapeWorker request
        if (kind == 0) {
            connectivityManager.unregisterNetworkCallback(this);
            ((g_2) target).x(
                    listener,
                    (ConfigLoadListener) payload,
                    index);
        } else {
            connectivityManager.unregisterNetworkCallback(this);
            ((ScrapeWorker) target).loadData(
                    listener,
                    (DataLoadListener) payload,
                    index);
        }
    }
}
