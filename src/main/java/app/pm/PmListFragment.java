package app.pm;

import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_PM.Activity.List_Activity_PM;

import java.net.InetSocketAddress;
import java.net.Proxy;

import app.ads.AppConfig;
import app.home.GridListFragment;
import app.ui.listeners.ResultCallback;
import app.ui.tasks.ScrapeCallback;
import ji.c0_2;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;

/**
 * The PM (TopCinema) result grid, shown as PM's search panel (home.SearchFragment, whose search
 * UiLoadTask 25 hands to ScrapeCallback kind 12 as this class): the config (ResultCallback 7 ->
 * DispatchTask 29) gives the site and proxy; each page is fetched through the proxy and read by
 * ScrapeCallback kind 12 into itemList.
 */
public class PmListFragment extends GridListFragment {
    public String baseUrl, proxyHost, proxyPort, proxyUser, proxyPassword;

    /** The same poster clean-up as the PM list screen. */
    public static String fixPosterUrl(String poster) {
        return List_Activity_PM.fixPosterUrl(poster);
    }

    @Override
    public void loadList() {
        AppConfig config = ((MyApplication) k().getApplication()).config;
        if (config != null) {
            applyConfig(config);
        } else {
            new com.google.protobuf.g_2(9).A(new ResultCallback(this, 7));
        }
    }

    public final void applyConfig(AppConfig config) {
        baseUrl = config.pmBaseUrl;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        proxyUser = config.proxyUser;
        proxyPassword = config.proxyPassword;
        loadPage();
    }

    @Override
    protected void loadPage() {
        String url = baseUrl + (currentPage > 1 ? "page/" + currentPage + "/" : "");
        c0_2 builder = new c0_2(new OkHttpClient.Builder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort)))));
        builder.d((route, response) -> response.request().newBuilder()
                .header("Proxy-Authorization", Credentials.basic(proxyUser, proxyPassword)).build());
        d0_2 client = new d0_2(builder);
        g0_2 request = new g0_2(new f0_2().e(url));
        client.a(request).enqueue(new ScrapeCallback(this, new int[]{0}, client, request, 12));
    }
}
