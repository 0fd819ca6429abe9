package app.handlers;

import com.app.cimacloud.Server_MO.MyApplication;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;

import app.ads.AppConfig;
import app.dispatch2.DispatchTask;
import app.dispatch2.TaskHolder;
import app.home.GridListFragment;
import app.ui.listeners.ResultCallback;
import ji.c0_2;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import okhttp3.OkHttpClient;

/**
 * The promo list tab: the config (ResultCallback 26) gives site and proxy; loadPromos GETs the
 * list through the proxy (authenticator app.ads.ScrapeCallback, default kind) and TaskHolder 8
 * fills promoList; DispatchTask 24 marks it loaded and shows R.string.fav when it is empty.
 */
public class PromoFragment extends GridListFragment {
    public final ArrayList promoList = itemList;
    public String baseUrl, proxyHost, proxyPort, user, password;

    @Override
    public void loadList() {
        isLastPage = true;
        AppConfig config = ((MyApplication) k().getApplication()).config;
        if (config != null) {
            applyConfig(config);
        } else {
            new com.google.protobuf.g_2(9).A(new ResultCallback(this, 26));
        }
    }

    public final void applyConfig(AppConfig config) {
        baseUrl = config.baseUrl;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        user = config.proxyUser;
        password = config.proxyPassword;
        new DispatchTask(this, 23).run();
    }

    /** GETs the promo list through the proxy; TaskHolder 8 reads it into promoList. */
    public static void loadPromos(PromoFragment fragment) {
        c0_2 builder = new c0_2(new OkHttpClient.Builder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(fragment.proxyHost, Integer.parseInt(fragment.proxyPort)))));
        builder.d(new app.ads.ScrapeCallback(fragment, 30));
        d0_2 client = new d0_2(builder);
        g0_2 request = new g0_2(new f0_2().e(fragment.baseUrl));
        client.a(request).enqueue(new TaskHolder(fragment, new int[]{0}, client, request, 8));
    }
}
