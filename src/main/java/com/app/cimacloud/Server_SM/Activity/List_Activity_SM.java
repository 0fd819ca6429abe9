package com.app.cimacloud.Server_SM.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;

import app.adapters.ListAdapter;
import app.ads.AppConfig;
import app.ui.tasks.ScrapeCallback;
import g.ActivityRef;
import ji.c0_2;
import ji.d0_2;
import ji.g0_2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import smmodel.SmItem;

/**
 * WeCima (SM) paged grid: each page of "detailUrl" is fetched through the HTTP proxy given in the
 * extras, else in the config (auth app.ads.ScrapeCallback kind 19); app.ui.tasks.ScrapeCallback kind 26 parses the grid
 * into {@link #itemList} and app.ui2.ResultDispatcher kinds 12-14 show it (ListAdapter kind 1).
 */
public class List_Activity_SM extends ActivityRef {

    public final ArrayList<SmItem> items = new ArrayList<>();
    public ArrayList<SmItem> newItems = new ArrayList<>();
    /** The list the page being loaded is parsed into: items for page 1, newItems after. */
    public ArrayList<SmItem> itemList = items;
    public ListAdapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public LottieAnimationView progressBar, loadMoreProgress;
    public LinearLayout errorLayout;
    public TextView emptyText;
    public int currentPage = 1, totalPages = Integer.MAX_VALUE, loadCount = 1;
    public boolean isLoading, isLastPage;
    public String title, detailUrl, baseUrl;
    public String proxyHost, proxyPort, username, password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        title = getIntent().getStringExtra("title");
        detailUrl = getIntent().getStringExtra("detailUrl");
        baseUrl = getIntent().getStringExtra("mainUrl");
        proxyHost = getIntent().getStringExtra("ip");
        proxyPort = getIntent().getStringExtra("port");
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        AppConfig config = ((MyApplication) getApplication()).config;
        if (proxyHost == null && config != null) {
            proxyHost = config.proxyIp;
            proxyPort = config.proxyPort;
            username = config.proxyUser;
            password = config.proxyPassword;
        }

        ((TextView) findViewById(R.id.text_list_toolbar)).setText(title);
        findViewById(R.id.back_list).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView_list);
        progressBar = findViewById(R.id.progressBar_list);
        loadMoreProgress = findViewById(R.id.progressBar_list_pagin);
        emptyText = findViewById(R.id.text_not_list);
        errorLayout = findViewById(R.id.linear_retry_list);
        errorLayout.setVisibility(View.GONE);
        findViewById(R.id.retry_button_list).setOnClickListener(v -> reload());
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1) && !isLoading && !isLastPage) {
                    isLoading = true;
                    currentPage++;
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadPage();
                }
            }
        });
        reload();
    }

    /** Starts the list again from page 1 (first load and retry). */
    public void reload() {
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        items.clear();
        currentPage = 1;
        loadCount = 1;
        isLastPage = false;
        isLoading = false;
        adapter = null;
        loadPage();
    }

    /** After an unsuccessful response (DispatchTask.kt 15): the list as loaded so far, or the retry layout. */
    public static void updateList(List_Activity_SM activity) {
        activity.isLoading = false;
        if (activity.items.isEmpty()) {
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.isLastPage = true;
        }
    }

    /** Requests page currentPage of mainUrl + detailUrl through the proxy; ScrapeCallback kind 26 parses it. */
    public void loadPage() {
        itemList = currentPage == 1 ? items : (newItems = new ArrayList<>());
        // detailUrl is the section's path under the site (mainUrl), as the home tabs pass it.
        String section = baseUrl + detailUrl;
        String url = currentPage == 1 ? section : section.replaceAll("/+$", "") + "/page/" + currentPage + "/";
        c0_2 builder = new c0_2(new OkHttpClient.Builder());
        if (proxyHost != null && proxyPort != null) {
            builder.real().proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort))));
            builder.d(new app.ads.ScrapeCallback(this, 19));
        }
        d0_2 client = new d0_2(builder);
        g0_2 request = new g0_2(new Request.Builder().url(url).build());
        client.a(request).enqueue(new ScrapeCallback(this, new int[]{0}, client, request, 26));
    }

    /** The path (and query) of a poster url(...) value, without quotes, for baseUrl + path. */
    public String cleanImagePath(String raw) {
        String value = raw.replace("\"", "").replace("'", "").trim();
        try {
            URL url = new URL(value);
            return url.getQuery() == null ? url.getPath() : url.getPath() + "?" + url.getQuery();
        } catch (Exception e) {
            return value.startsWith("/") ? value : "/" + value;
        }
    }

    /** Shows the retry layout after the request failed for good. */
    public static void showError(List_Activity_SM activity) {
        activity.isLoading = false;
        if (activity.currentPage > 1) {
            activity.currentPage--;
        }
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
