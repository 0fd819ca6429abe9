package app.animation;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.home.GridListFragment;
import app.server.callbacks.DispatchTask;
import app.ui.tasks.ScrapeCallback;
import ji.c0_2;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;

/**
 * The SM (wecima) search panel of MainActivity's search: the config gives site, search path and
 * proxy, the argument "query" the name; DispatchTask 25 requests the result page and its next
 * page at once, ScrapeCallback kind 27 adds the new cards (deduplicated, as the SM search's
 * app.ads.ScrapeCallback kind 14) and LoaderUiTask binds them.
 */
public class AnimationLoader extends GridListFragment<smmodel.SmItem> {
    public String baseUrl, sectionPath, querySuffix = "", pageParam = "page/2/";
    public String proxyHost, proxyPort, proxyUser, proxyPassword;
    public final java.util.ArrayList<smmodel.SmItem> episodes = itemList;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return searchPanel(super.x(inflater, container, savedInstanceState), "SM");
    }

    @Override
    public void loadList() {
        ConfigLoadListener.whenLoaded(this, this::applyConfig, () -> showError(this));
    }

    /** Keeps site, search path, the name and the proxy, then asks for the first two pages (DispatchTask 25). */
    public final void applyConfig(AppConfig config) {
        baseUrl = config.baseUrl;
        sectionPath = config.smSearchPath;
        querySuffix = Uri.encode(getArguments() == null ? "" : getArguments().getString("query", "")) + "/";
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        proxyUser = config.proxyUser;
        proxyPassword = config.proxyPassword;
        currentPage = 2;
        new DispatchTask(this, 25).run();
    }

    @Override
    protected void loadPage() {
        requestPage(baseUrl + sectionPath + querySuffix + "page/" + currentPage + "/");
    }

    /** GETs one grid page through the proxy; ScrapeCallback kind 27 parses it. */
    public final void requestPage(String url) {
        c0_2 builder = new c0_2(new OkHttpClient.Builder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort)))));
        builder.d((route, response) -> response.request().newBuilder()
                .header("Proxy-Authorization", Credentials.basic(proxyUser, proxyPassword)).build());
        d0_2 client = new d0_2(builder);
        g0_2 request = new g0_2(new f0_2().e(url));
        client.a(request).enqueue(new ScrapeCallback(this, new int[]{0}, client, request, 27));
    }

    /** The poster's path (and query) out of a css url(...) value, quotes dropped. */
    public String cleanImagePath(String raw) {
        String value = raw.replace("\"", "").replace("'", "").trim();
        try {
            URL url = new URL(value);
            return url.getQuery() == null ? url.getPath() : url.getPath() + "?" + url.getQuery();
        } catch (Exception e) {
            return value.startsWith("/") ? value : "/" + value;
        }
    }
}
