package app.video.links;

import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;

import ji.b_2;
import ji.g0_2;
import okhttp3.Response;

/**
 * Proxy authenticator (through ji.b_2) of the SV server screen's proxied requests:
 * WebViewCallback(activity, kind). Adds Basic Proxy-Authorization from the config's proxy user
 * and password; a request that already carried it is given up. kind is the caller's number.
 */
public final class WebViewCallback implements b_2 {
    public final Server_Activity_SV activity;
    public final int kind;

    public WebViewCallback(Server_Activity_SV activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public g0_2 r(Response response) {
        if (activity.proxyUser == null || response.request().header("Proxy-Authorization") != null) {
            return null;
        }
        return new g0_2(response.request().newBuilder()
                .header("Proxy-Authorization", okhttp3.Credentials.basic(activity.proxyUser,
                        activity.proxyPassword == null ? "" : activity.proxyPassword))
                .build());
    }
}
