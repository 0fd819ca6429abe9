/*
 * Shows one site section as a three-column grid and loads the next page when the last card scrolls
 * into view. readSettings fills the site and proxy values before the first loadList. Each loadList
 * marks isLoading, builds a fresh proxied client and requests the current page, and the scroll
 * listener waits while isLoading is set. Paging stops once a page adds no items or isLastPage is
 * set.
 */
package com.app.cimacloud.Server_PM.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;

import app.ads.AppConfig;
import app.home.banner.ItemAdapter;
import g.ActivityRef;
import ji.c0_2;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import okhttp3.OkHttpClient;

/**
 * PM list screen: requests page {@link #currentPage} of the "detailUrl" path through the proxy;
 * app.ui.tasks.ScrapeCallback 10 fills {@link #newItems} and UiLoadTask 15 shows them (the first
 * load builds the adapter over {@link #items}, later loads append), ErrorUiTask 1 shows the retry.
 */
public class List_Activity_PM extends ActivityRef {

    /**
     * The same browser User-Agent as the server screen, so list requests look like the other site
     * requests.
     */
    public static final String USER_AGENT = Server_Activity_PM.USER_AGENT;

    public final ArrayList items = new ArrayList<>();
    /** The items of the page being loaded; on page 1 it is {@link #items} itself. */
    public ArrayList newItems = items;
    public int loadCount = 1, currentPage = 1, lastPage = Integer.MAX_VALUE;
    public boolean isLoading, isLastPage;
    public String title, detailUrl, baseUrl, proxyHost, proxyPort, proxyUser, proxyPassword;

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ItemAdapter adapter;
    public LottieAnimationView progressBar, bottomProgress;
    public TextView emptyText;
    public LinearLayout errorLayout;
    public Button retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        title = getIntent().getStringExtra("title");
        detailUrl = getIntent().getStringExtra("detailUrl");
        readSettings(this);
        ((TextView) findViewById(R.id.text_list_toolbar)).setText(title);
        findViewById(R.id.back_list).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView_list);
        progressBar = findViewById(R.id.progressBar_list);
        bottomProgress = findViewById(R.id.progressBar_list_pagin);
        emptyText = findViewById(R.id.text_not_list);
        errorLayout = findViewById(R.id.linear_retry_list);
        retryButton = findViewById(R.id.retry_button_list);
        retryButton.setOnClickListener(v -> loadList());
        errorLayout.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        bottomProgress.setVisibility(View.GONE);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The listener does nothing while a request is in flight, after the last page,
                // before the first page has built the adapter, or until the last card is visible.
                if (isLoading || isLastPage || adapter == null
                        || layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount() - 1) {
                    return;
                }
                // a page that brought nothing ends the paging
                if (newItems.isEmpty()) {
                    isLastPage = true;
                    return;
                }
                // The page number and a fresh result list must be set before loadList. Otherwise
                // the URL would repeat the old page and the new results would mix with the old
                // ones.
                currentPage++;
                newItems = new ArrayList();
                bottomProgress.setVisibility(View.VISIBLE);
                loadList();
            }
        });
        loadList();
    }

    /** The proxy and site settings: the opener's extras, else the app config. */
    static void readSettings(List_Activity_PM a) {
        AppConfig config = ((MyApplication) a.getApplication()).config;
        // Each value uses the intent extra when present and the app config otherwise. If both are
        // missing, the field stays null, and a null port makes Integer.parseInt in loadList throw
        // NumberFormatException.
        a.baseUrl = extraOr(a, "mainUrl", config == null ? null : config.pmBaseUrl);
        a.proxyHost = extraOr(a, "ip", config == null ? null : config.proxyHost);
        a.proxyPort = extraOr(a, "port", config == null ? null : config.proxyPort);
        a.proxyUser = extraOr(a, "username", config == null ? null : config.proxyUser);
        a.proxyPassword = extraOr(a, "password", config == null ? null : config.proxyPassword);
    }

    static String extraOr(ActivityRef a, String key, String fallback) {
        String value = a.getIntent().getStringExtra(key);
        // Any non-null extra wins, including an empty string.
        return value != null ? value : fallback;
    }

    /** Requests the current page through the proxy (authenticator app.ads.ScrapeCallback 15). */
    public void loadList() {
        isLoading = true;
        errorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The full-screen spinner is shown only for page 1. Later pages show the bottom spinner,
        // which the scroll listener turns on.
        if (currentPage == 1) {
            progressBar.setVisibility(View.VISIBLE);
        }
        String url = baseUrl + detailUrl + (currentPage > 1 ? "page/" + currentPage + "/" : "");
        c0_2 builder = new c0_2(new OkHttpClient.Builder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort)))));
        builder.d(new app.ads.ScrapeCallback(this, 15));
        d0_2 client = new d0_2(builder);
        g0_2 request = new g0_2(new f0_2().e(url).a("User-Agent", USER_AGENT));
        client.a(request).enqueue(new app.ui.tasks.ScrapeCallback(this, new int[]{0}, client, request, 10));
    }

    /** The poster link as the cards load it: scheme added and the size suffix of the file dropped. */
    public static String fixPosterUrl(String poster) {
        if (poster == null) {
            return "";
        }
        String url = poster.trim();
        if (url.startsWith("//")) {
            url = "https:" + url;
        }
        return url.replaceAll("-\\d+x\\d+(\\.\\w+)$", "$1");
    }
}
