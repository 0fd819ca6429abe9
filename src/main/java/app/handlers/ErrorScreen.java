/*
 * Builds the SV home tab on top of HomeScreenFragment and reuses the parent's second and third
 * RecyclerViews for its two rows. The home marker comes from the application's cached ApiResponse,
 * or else from ScrapeTask 10, and reaches ActivityUiRunnable kind 0 on the UI thread. applyConfig
 * stores the proxy credentials and paths before the row requests go out. ProxyConfigurer and
 * RequestCallback read proxyUsername and proxyPassword from this screen when the proxy challenges.
 */
package app.handlers;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ListAdapter;
import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.DataLoadListener;
import app.dispatch2.DispatchTask;
import app.home.HomeScreenFragment;
import app.scrape.ScrapeTask;
import app.ui.listeners.ResultCallback;

/**
 * The SV home tab (MultiTaskWorker tab 11). The home marker goes to ActivityUiRunnable kind 0
 * (maintenance panel or config); the config fills the proxy and paths and DispatchTask 22 sends
 * the three proxied row requests (ErrorHandlerHolder); the tabs open List_/SearchActivity_SV.
 */
public class ErrorScreen extends HomeScreenFragment {
    public static int initFlag;

    /**
     * bannerList receives the series page (ErrorHandlerHolder kind 0), firstList the kind 3 row
     * and secondList the kind 1 row.
     */
    public final ArrayList bannerList = new ArrayList<>(), firstList = new ArrayList<>(), secondList = new ArrayList<>();
    public ListAdapter firstAdapter, secondAdapter;
    public RecyclerView firstRecycler, secondRecycler;
    public String baseUrl, mainUrl, proxyHost, proxyIp, proxyPort, proxyUsername, proxyPassword;
    public String pathE, pathF, pathG, seriesUrl, moviesUrl, dubbedUrl, searchUrl;

    @Override
    public View x(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle state) {
        // super.x runs first, so recyclerView2 and recyclerView3 already hold the parent's views
        // when they are copied into the two row fields.
        View root = super.x(inflater, container, state);
        firstRecycler = recyclerView2;
        secondRecycler = recyclerView3;
        return root;
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new ResultCallback(this, 25);
    }

    @Override
    public void loadHomeData() {
        // A cached ApiResponse on the application skips the network, and its svHome marker goes
        // straight to ActivityUiRunnable kind 0.
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            k().runOnUiThread(new ActivityUiRunnable(this, response.svHome, 0));
            return;
        }
        // Without a cache, ScrapeTask 10 fetches the data; both callbacks check k() first, so a
        // result that arrives while k() is null is dropped.
        new ScrapeTask(10).execute(new DataLoadListener() {
            @Override
            public void onDataLoaded(ApiResponse data) {
                if (k() != null) {
                    k().runOnUiThread(new ActivityUiRunnable(ErrorScreen.this, data.svHome, 0));
                }
            }

            @Override
            public void onError(String message) {
                if (k() != null) {
                    k().runOnUiThread(() -> showLoadError(ErrorScreen.this));
                }
            }
        });
    }

    /** Keeps the SV proxy, site and paths, then sends the row requests (DispatchTask 22). */
    public final void applyConfig(AppConfig config) {
        // Every field is filled before DispatchTask 22 is posted, because the proxy authenticators
        // read the credentials from here only later, when okhttp receives a proxy challenge.
        baseUrl = config.baseUrl;
        mainUrl = config.mainUrl;
        proxyHost = config.proxyHost;
        proxyIp = config.proxyIp;
        proxyPort = config.proxyPort;
        proxyUsername = config.proxyUser;
        proxyPassword = config.proxyPassword;
        pathE = config.svPathE;
        pathF = config.svPathF;
        pathG = config.svPathG;
        seriesUrl = config.svSeriesPath;
        moviesUrl = config.svMoviesPath;
        dubbedUrl = config.svDubbedPath;
        searchUrl = config.svSearchPath;
        // The row requests are posted only when k() is non-null; otherwise the config is kept but
        // nothing is sent.
        if (k() != null) {
            k().runOnUiThread(new DispatchTask(this, 22));
        }
    }
}
