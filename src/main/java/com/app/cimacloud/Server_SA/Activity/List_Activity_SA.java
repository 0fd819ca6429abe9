/*
 * Shows cards in a three-column grid, one page at a time. refreshList resets paging and loads the
 * first page. The scroll listener loads the next page when the list's end comes into view.
 * isLoading and isLastPage are shared with the answer handler, ScrapeCallback kind 22, which
 * appends each page to itemList. While either flag is set, scrolling sends no request.
 */
package com.app.cimacloud.Server_SA.Activity;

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

import java.util.ArrayList;

import app.adapters.ListAdapter;
import app.ads.AppConfig;
import app.ui.tasks.ScrapeCallback;
import g.ActivityRef;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import samodel.SaItem;

/**
 * SA (animeslayer) paged list (activity_list): domain + "detailUrl" + item offset (42 a page) with
 * the client headers; ScrapeCallback kind 22 adds the cards to itemList and posts the count
 * step; an unusable answer ends paging (DispatchTask 0).
 */
public class List_Activity_SA extends ActivityRef {

    /**
     * Offsets step by this size: currentPage 1 asks from 0, currentPage 3 from (3 - 1) * 42 = 84.
     */
    public static final int PAGE_SIZE = 42;
    public RecyclerView recyclerView;
    public View listView;
    public RecyclerView.LayoutManager layoutManager;
    public ListAdapter adapter;
    /** The shown cards; every page is appended to it (ScrapeCallback kind 22). */
    public final ArrayList<SaItem> itemList = new ArrayList<>();
    public LottieAnimationView loadingView, progressBar, loadMoreProgress;
    public LinearLayout errorLayout;
    public Button retryButton;
    public int currentPage = 1;
    public boolean isLoading, isLastPage;
    public String title, detailUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        title = getIntent().getStringExtra("title");
        detailUrl = getIntent().getStringExtra("detailUrl");
        ((TextView) findViewById(R.id.text_list_toolbar)).setText(title);
        findViewById(R.id.back_list).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView_list);
        listView = recyclerView;
        loadingView = findViewById(R.id.progressBar_list);
        // progressBar and loadingView name the same view.
        progressBar = loadingView;
        loadMoreProgress = findViewById(R.id.progressBar_list_pagin);
        errorLayout = findViewById(R.id.linear_retry_list);
        retryButton = findViewById(R.id.retry_button_list);
        retryButton.setOnClickListener(v -> refreshList(this));
        layoutManager = new GridLayoutManager(this, 3);
        adapter = new ListAdapter(this, 0, itemList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // dy > 0 keeps the check to downward scrolls, and canScrollVertically(1) turning
                // false means the last row is visible. isLoading is set before the request, so
                // later scroll events of the same gesture do not start a second one.
                if (dy > 0 && !view.canScrollVertically(1) && !isLoading && !isLastPage) {
                    isLoading = true;
                    // Advanced before loadPage runs, because loadPage reads currentPage to compute
                    // the offset.
                    currentPage++;
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadPage();
                }
            }
        });
        refreshList(this);
    }

    /** Starts again from the first page (first load and retry). */
    public static void refreshList(List_Activity_SA activity) {
        // All paging state is reset before the list is emptied, so a retry behaves like the first
        // load.
        activity.currentPage = 1;
        activity.isLastPage = false;
        activity.isLoading = false;
        activity.itemList.clear();
        // The adapter is told right after the clear, so it never binds rows that no longer exist.
        activity.adapter.notifyDataSetChanged();
        activity.errorLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadPage();
    }

    /** GETs the page with the Accept and client headers; ScrapeCallback kind 22 (3 retries) parses it. */
    public void loadPage() {
        AppConfig config = ((MyApplication) getApplication()).config;
        // Without a config the domain is empty and the client headers are left out, so the address
        // is just detailUrl plus the offset.
        String domain = config == null ? "" : config.domain;
        // The multiplication is done on ints before the concatenation, so the offset is appended
        // as a decimal number, for example "…" + 42 for currentPage 2.
        f0_2 builder = new f0_2().e(domain + detailUrl + (currentPage - 1) * PAGE_SIZE)
                .a("Accept", "application/json")
                .a("Accept", "application/*+json");
        if (config != null) {
            builder.a("Client-Secret", config.clientSecret).a("Client-Id", config.clientId);
        }
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(builder);
        // Each page gets its own client, request and counter array starting at 0, all passed to
        // the callback with the request.
        client.a(request).enqueue(new ScrapeCallback(this, new int[]{0}, client, request, 22));
    }
}
