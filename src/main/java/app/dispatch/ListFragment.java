/*
 * Fills a home tab's first row with cards scraped through a proxy. loadHomeData reuses the
 * ApiResponse cached on MyApplication, or scrapes one with ScrapeTask 10, and applyResponse hands
 * its topCinemaSite to ErrorUiTask 10. applyConfig stores the base URL and proxy settings in the
 * shared fields, wires the tabs and the search button, then fetches baseUrl through an
 * authenticated HTTP proxy. It parses the page's cards into list1 on the network thread and posts
 * showRows. Each UI step is posted through post, so a UI step is skipped whenever k() returns
 * null.
 */
package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_PM.Activity.List_Activity_PM;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.cinema.CinemaHomeCallback;
import app.home.HomeScreenFragment;
import app.home.banner.ItemAdapter;
import app.scrape.ScrapeTask;
import app.tasks.ErrorUiTask;
import app.ui.listeners.ResultCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The PM (TopCinema) home tab (MultiTaskWorker tab 1). The home data (CinemaHomeCallback ->
 * DispatchTask 27 -> applyResponse) gives the topcinema marker for ErrorUiTask 10 (maintenance
 * panel, or the config: applyConfig); the proxied home page's cards fill the first row.
 */
public class ListFragment extends HomeScreenFragment {
    public String baseUrl, proxyHost, proxyPort, proxyUser, proxyPassword;

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        // Pull-to-refresh is delegated to ResultCallback kind 6.
        return new ResultCallback(this, 6);
    }

    @Override
    public void loadHomeData() {
        // A cached response skips the scrape entirely, so the network is hit only when
        // MyApplication holds none.
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            applyResponse(response);
        } else {
            new ScrapeTask(10).execute(new CinemaHomeCallback(this, 0));
        }
    }

    /** The topcinema marker goes to ErrorUiTask 10 (maintenance panel or config). */
    public final void applyResponse(ApiResponse response) {
        if (k() != null) {
            k().runOnUiThread(new ErrorUiTask(this, response.topCinemaSite, 10));
        }
    }

    /** Keeps site and proxy, then reads the home page's cards into the first row. */
    public final void applyConfig(AppConfig config) {
        // These fields must be set before the client below is built, because it reads all five of
        // them.
        baseUrl = config.pmBaseUrl;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        proxyUser = config.proxyUser;
        proxyPassword = config.proxyPassword;
        // the tabs open the PM list of their path, the search icon the PM search (both through the config's proxy)
        openListsOnTabs(com.app.cimacloud.Server_PM.Activity.List_Activity_PM.class, null,
                config.pmFirstPath, config.pmSecondPath, config.pmThirdPath, config.pmFourthPath);
        searchButton.setOnClickListener(v -> P(new android.content.Intent(k(), com.app.cimacloud.Server_PM.Activity.SearchActivity_PM.class)));
        // Integer.parseInt throws NumberFormatException if proxyPort is null or not a number,
        // before any request is sent. On a proxy challenge, the authenticator resends the request
        // with a Basic Proxy-Authorization header built from proxyUser and proxyPassword.
        OkHttpClient client = new OkHttpClient.Builder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort))))
                .proxyAuthenticator((route, r) -> r.request().newBuilder()
                        .header("Proxy-Authorization", Credentials.basic(proxyUser, proxyPassword)).build())
                .build();
        client.newCall(new Request.Builder().url(baseUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only shows the load error; list1 is left as it was.
                post(() -> showLoadError(ListFragment.this));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body is treated as an empty page, which yields no cards and so ends in
                // showRows' error path.
                String html = response.body() != null ? response.body().string() : "";
                // Each anchor under div.Small--Box becomes one PmItem. Its poster comes from the
                // img's data-src, or null is passed to fixPosterUrl when there is no img. Its
                // title is the h3 text, or an empty string, and its link is the anchor's href.
                for (Element box : Jsoup.parse(html).select("div.Small--Box a")) {
                    Element img = box.selectFirst("div.Poster img");
                    Element title = box.selectFirst("h3.title");
                    list1.add(new pmmodel.PmItem(List_Activity_PM.fixPosterUrl(img == null ? null : img.attr("data-src")),
                            title == null ? "" : title.text(), box.attr("href")));
                }
                // Rows are shown once, after every card from the page has been added.
                post(ListFragment.this::showRows);
            }
        });
    }

    private void post(Runnable r) {
        // With k() null the runnable is simply dropped, so a detached fragment gets no update.
        if (k() != null) {
            k().runOnUiThread(r);
        }
    }

    private void showRows() {
        // The spinner is hidden in both outcomes. An empty list shows the load error and returns,
        // leaving the app bar and the row untouched.
        progressBar.setVisibility(View.GONE);
        if (list1.isEmpty()) {
            showLoadError(this);
            return;
        }
        appBarLayout.setVisibility(View.VISIBLE);
        // The row scrolls horizontally, and its cards are drawn by ItemAdapter kind 23.
        recyclerView2.setLayoutManager(new LinearLayoutManager(k(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView2.setAdapter(new ItemAdapter(k(), 23, list1));
        recyclerView2.setVisibility(View.VISIBLE);
    }
}
