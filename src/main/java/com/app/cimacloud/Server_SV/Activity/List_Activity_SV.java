/*
 * Pages through one SV section into a three-column grid. reload resets the state and fetches page
 * 1, and the scroll listener fetches the next page whenever the user reaches the bottom. Each
 * request runs on an OkHttp background thread, is parsed there by parseCards, and returns to the
 * UI thread through showPage or showError. isLoading prevents overlapping requests, isLastPage
 * stops paging, and currentPage is advanced before loadPage because the URL is built from it.
 */
package com.app.cimacloud.Server_SV.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;

import app.adapters.ListAdapter;
import app.ads.AppConfig;
import app.holders.HolderSupport;
import app.models.ListItem;
import g.ActivityRef;
import ji.c0_2;
import ji.d0_2;
import ji.g0_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * SV paged list, opened by app.handlers.OpenListClickListener with the site (mainUrl), the section
 * path (detailUrl) and the HTTP proxy (ip, port, username, password; auth app.ads.ScrapeCallback
 * kind 21). Page n is mainUrl + detailUrl + "page/n/"; its cards (JSON rows or linked posters) are
 * added to {@link #items}. A row (ListAdapter kind 5) opens Info_Activity_SV.
 */
public class List_Activity_SV extends ActivityRef {

    /**
     * Grows across pages and is changed only on the UI thread; each response is parsed into its
     * own list first.
     */
    public final ArrayList<ListItem> items = new ArrayList<>();
    public ListAdapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public LottieAnimationView progressBar, loadMoreProgress;
    public LinearLayout errorLayout;
    public Button retryButton;
    public TextView emptyText;
    /**
     * The 1-based page number of the pending or last request.
     */
    public int currentPage = 1;
    /**
     * isLoading is set before a request and cleared by showPage or showError. isLastPage blocks
     * further scroll loads until reload.
     */
    public boolean isLoading, isLastPage;
    public String title, detailUrl, mainUrl, proxyHost, proxyPort, username, password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        title = getIntent().getStringExtra("title");
        detailUrl = getIntent().getStringExtra("detailUrl");
        mainUrl = getIntent().getStringExtra("mainUrl");
        proxyHost = getIntent().getStringExtra("ip");
        proxyPort = getIntent().getStringExtra("port");
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        AppConfig config = ((MyApplication) getApplication()).config;
        // The intent's proxy settings take priority. The config's four values are copied only when
        // no ip extra was given.
        if (proxyHost == null && config != null) {
            proxyHost = config.proxyHost;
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
        retryButton = findViewById(R.id.retry_button_list);
        retryButton.setOnClickListener(v -> reload());
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Fires only on a downward scroll that reaches the bottom edge, with no request
                // pending and more pages possible. isLoading is set at once so the next scroll
                // event cannot trigger a second request.
                if (dy > 0 && !view.canScrollVertically(1) && !isLoading && !isLastPage) {
                    isLoading = true;
                    // Incremented before loadPage because the URL is built from currentPage; after
                    // page 1 this requests page 2.
                    currentPage++;
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadPage();
                }
            }
        });
        reload();
    }

    /** Starts again from page 1 (first load and retry). */
    public void reload() {
        items.clear();
        // The adapter is rebuilt over the same cleared list, so the grid starts empty.
        adapter = new ListAdapter(this, 5, items);
        recyclerView.setAdapter(adapter);
        currentPage = 1;
        isLastPage = false;
        // Marked loading so scroll events cannot start page 2 while page 1 is pending.
        isLoading = true;
        errorLayout.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadPage();
    }

    /** GETs page currentPage through the proxy (3 retries). */
    public void loadPage() {
        String section = mainUrl + detailUrl;
        // Page 1 uses the section URL as is. Later pages strip trailing slashes and append
        // "/page/n/", so a section ending "series/" at page 3 gives ".../series/page/3/".
        String url = currentPage == 1 ? section : section.replaceAll("/+$", "") + "/page/" + currentPage + "/";
        c0_2 builder = new c0_2(new OkHttpClient.Builder());
        if (proxyHost != null && proxyPort != null) {
            // real() gives access to the wrapped OkHttp builder for the proxy, and ScrapeCallback
            // kind 21 is set through d alongside it. Without host and port the request goes direct
            // with neither.
            builder.real().proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort))));
            builder.d(new app.ads.ScrapeCallback(this, 21));
        }
        d0_2 client = new d0_2(builder);
        g0_2 request = new g0_2(new Request.Builder().url(url).build());
        // A one-element array is a mutable retry counter the anonymous callback can change, shared
        // by every retry of this request.
        int[] retries = {0};
        client.a(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The error is reported only when HolderSupport.retry does not retry again. It is
                // posted to the UI thread because it touches views.
                if (!HolderSupport.retry(retries, client, request, this)) {
                    runOnUiThread(() -> showError(e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Parsing runs on the network thread into a fresh list, so items changes only on
                // the UI thread in showPage.
                ArrayList<ListItem> page = new ArrayList<>();
                try {
                    parseCards(HolderSupport.body(response), page);
                } catch (Exception e) {
                    runOnUiThread(() -> showError(e));
                    return;
                }
                runOnUiThread(() -> showPage(page));
            }
        });
    }

    /** JSON rows, or else each linked poster of the page once (HolderSupport.addCards). */
    private void parseCards(String body, ArrayList<ListItem> out) throws Exception {
        HolderSupport.addCards(body, mainUrl, out);
    }

    /** Appends one page; an empty page ends the paging. */
    public void showPage(ArrayList<ListItem> page) {
        progressBar.setVisibility(View.GONE);
        loadMoreProgress.setVisibility(View.GONE);
        isLoading = false;
        // An empty page ends the paging but still passes through, so the empty message can appear
        // when page 1 had no cards.
        if (page.isEmpty()) {
            isLastPage = true;
        }
        int start = items.size();
        items.addAll(page);
        // Only the new range is announced: 24 shown items plus a page of 12 inserts positions 24
        // to 35.
        adapter.notifyItemRangeInserted(start, page.size());
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A failed first page shows the retry layout; a failed later page only ends the paging. */
    public void showError(Exception e) {
        System.out.println(e.getMessage());
        progressBar.setVisibility(View.GONE);
        loadMoreProgress.setVisibility(View.GONE);
        isLoading = false;
        // A failed page 1 shows the retry layout. A failed later page ends the paging, so nothing
        // more is fetched until reload.
        if (currentPage == 1) {
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            isLastPage = true;
        }
    }
}
