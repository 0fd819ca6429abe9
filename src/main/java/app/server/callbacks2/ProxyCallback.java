package app.server.callbacks2;

import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;

import app.ads.AppConfig;
import ji.b_2;
import ji.g0_2;
import okhttp3.Response;

/**
 * Proxy authenticator (through ji.b_2) of the season requests Episeod_Activity_SM sends through
 * its proxy (SeasonSelectListener, kind 1): the config's proxy user and password as Basic
 * Proxy-Authorization; a request that already carried it is given up.
 */
public final class ProxyCallback implements b_2 {
    public final Episeod_Activity_SM activity;
    public final int kind;

    public ProxyCallback(Episeod_Activity_SM activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public g0_2 r(Response response) {
        AppConfig config = ((MyApplication) activity.getApplication()).config;
        if (config == null || config.proxyUser == null || response.request().header("Proxy-Authorization") != null) {
            return null;
        }
        return new g0_2(response.request().newBuilder()
                .header("Proxy-Authorization", okhttp3.Credentials.basic(config.proxyUser, config.proxyPassword))
                .build());
    }
}
