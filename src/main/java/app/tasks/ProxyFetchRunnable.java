/*
 * Runs one of several steps for the activity reached through a ServerCallback. Kind 1 builds a
 * proxied HTTP client with a ServerCallback handler and a ClientInterceptor. It then enqueues a
 * request for the site's watch page, and a new ServerCallback of kind 0 receives the response.
 * Every other kind calls showServers.
 */
package app.tasks;

import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;

import java.net.InetSocketAddress;
import java.net.Proxy;

import app.util.LogHelper;

import network.NetworkHelper;

import http.HttpCall;
import http.HttpClientBuilder;

public final class ProxyFetchRunnable implements Runnable {
    public final int kind;
    public final ServerCallback owner;

    public ProxyFetchRunnable(ServerCallback serverCallback, int i) {
        this.kind = i;
        this.owner = serverCallback;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ServerCallback serverCallback = this.owner;
        switch (i) {
            case 0:
                Server_Activity_PM.showServers(serverCallback.activity);
                break;
            case 1:
                Server_Activity_PM server_activity_PM = serverCallback.activity;
                server_activity_PM.getClass();
                // Fetch the watch page through the configured HTTP proxy
                HttpClientBuilder builder = NetworkHelper.newClientBuilder(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(server_activity_PM.proxyHost, Integer.parseInt(server_activity_PM.proxyPort))));
                builder.setHandler(new ServerCallback(server_activity_PM, 1));
                ClientInterceptor interceptor = new ClientInterceptor(1);
                builder.interceptors.add(interceptor);
                HttpCall httpCall = new HttpCall(builder);
                // The URL is baseUrl followed by watch/: when checkWatch contains "check" the path
                // is appended as is, and otherwise it gets a leading slash.
                LogHelper.newCall(LogHelper.requestFor(server_activity_PM.checkWatch.contains("check") ? LogHelper.join(new StringBuilder(), server_activity_PM.baseUrl, "watch/")
                        : LogHelper.join(new StringBuilder(), server_activity_PM.baseUrl, "/watch/")), httpCall).enqueue(new ServerCallback(server_activity_PM, 0));
                break;
            case 2:
                Server_Activity_PM.showServers(serverCallback.activity);
                break;
            default:
                Server_Activity_PM.showServers(serverCallback.activity);
                break;
        }
    }
}
