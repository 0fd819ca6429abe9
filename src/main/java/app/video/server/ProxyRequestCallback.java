package app.video.server;

import android.util.Log;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;
import com.app.cimacloud.Server_MO.MyApplication;

import java.io.IOException;

import app.ads.AppConfig;
import app.holders.HolderSupport;
import ji.g0_2;
import network.NetworkHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.Response;

/**
 * The FH hidden-WebView load through the proxy (UiTask 1). As authenticator (mode 1) it answers
 * the proxy's challenge with the config's proxy user and password (once; no config, no retry).
 * As callback (mode 3) the page is shown in the hidden WebView, whose bridge reports the player
 * link; a failure shows the check layout.
 */
public final class ProxyRequestCallback implements ji.b_2, Callback {
    public final Server_Activity_FH activity;
    public final int mode;

    public ProxyRequestCallback(Server_Activity_FH activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public g0_2 r(Response response) {
        AppConfig config = ((MyApplication) activity.getApplication()).config;
        g0_2 request = new g0_2(response.request());
        if (config == null || config.proxyUser == null || request.real().header("Proxy-Authorization") != null) {
            return null;
        }
        return new g0_2(NetworkHelper.withHeader(request, request, "Proxy-Authorization",
                Credentials.basic(config.proxyUser, config.proxyPassword)));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("ProxyRequestCallback", "page failed: " + e.getMessage());
        activity.runOnUiThread(() -> Server_Activity_FH.onNoConnection(activity));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String html = HolderSupport.body(response);
            String base = response.request().url().toString();
            activity.runOnUiThread(() -> {
                if (activity.hiddenWebView != null) {
                    activity.hiddenWebView.loadDataWithBaseURL(base, html, "text/html", "UTF-8", null);
                }
            });
        } catch (IOException e) {
            onFailure(call, e);
        }
    }
}
