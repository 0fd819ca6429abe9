package app.animation;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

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
 * The SM (wecima) section grid: the opener's arguments give site, section and proxy; DispatchTask
 * 25 requests the section and its next page, ScrapeCallback kind 27 adds the new cards
 * (deduplicated) and LoaderUiTask binds them.
 */
public class AnimationLoader extends GridListFragment<smmodel.SmItem> {
    public String baseUrl, sectionPath, querySuffix = "", pageParam = "page/2/";
    public String proxyHost, proxyPort, proxyUser, proxyPassword;
    public final java.util.ArrayList<smmodel.SmItem> episodes = itemList;

    @Override
    public void loadList() {
        android.os.Bundle args = getArguments();
        if (args == null) {
            showError(this);
            return;
        }
        baseUrl = args.getString("mainUrl");
        sectionPath = args.getString("detailUrl", "");
        proxyHost = args.getString("ip");
        proxyPort = args.getString("port");
        proxyUser = args.getString("username");
        proxyPassword = args.getString("password");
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
        client.a(request).e(new ScrapeCallback(this, new int[]{0}, client, request, 27));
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
