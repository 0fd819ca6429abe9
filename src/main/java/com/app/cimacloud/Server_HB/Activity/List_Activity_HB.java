/*
 * Pages through one HB listing in a three-column grid. reload waits for the config through
 * ConfigLoadListener. applyConfig then resets paging to page 1 with an empty list, and loadPage
 * queues the page for ActivityHolder kind 26. Scrolling to the bottom loads the next page, but
 * only when baseUrl is known, no load is running and the last page has not been reached. A config
 * failure shows the retry layout, and its button calls reload again.
 */
package com.app.cimacloud.Server_HB.Activity;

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

import java.util.ArrayList;

import app.ads.AppConfig;
import app.home.banner.ItemAdapter;
import app.requests.ActivityHolder;
import app.util.LogHelper;
import g.ActivityRef;
import ji.d0_2;
import ji.g0_2;

/**
 * HB (AnimeHQ) paged list (activity_list): page n of "detailUrl" on the config animhqDomain goes
 * to ActivityHolder kind 26, which fills {@link #items} (ActionRunnable 16 settles the loaders);
 * a failure ends in UiDispatchTask 3 (retry layout).
 */
public class List_Activity_HB extends ActivityRef {

    /** The cards, shown by ItemAdapter kind 15 (the HB cards). */
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * currentPage is the page being requested; applyConfig resets it to 1 before every fresh
     * start.
     */
    public int currentPage = 1;
    /**
     * loadPage sets isLoading to block further scroll loads. Nothing in this class clears it, so
     * paging continues only after the callback side does.
     */
    public boolean isLoading, isLastPage;
    public String title, detailUrl, baseUrl;

    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    public LottieAnimationView progressBar, loadingAnimation;
    public TextView emptyView;
    public LinearLayout errorLayout;
    public Button retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        title = getIntent().getStringExtra("title");
        detailUrl = getIntent().getStringExtra("detailUrl");
        ((TextView) findViewById(R.id.text_list_toolbar)).setText(title);
        findViewById(R.id.back_list).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView_list);
        progressBar = findViewById(R.id.progressBar_list);
        loadingAnimation = findViewById(R.id.progressBar_list_pagin);
        emptyView = findViewById(R.id.text_not_list);
        errorLayout = findViewById(R.id.linear_retry_list);
        retryButton = findViewById(R.id.retry_button_list);
        retryButton.setOnClickListener(v -> reload());
        adapter = new ItemAdapter(this, 15, items);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down. baseUrl
                // != null keeps a scroll that happens before the config arrives from building a
                // URL.
                if (!view.canScrollVertically(1) && !isLoading && !isLastPage && baseUrl != null) {
                    currentPage++;
                    // Only pages after the first show the small pager loader; page 1 uses the
                    // full-screen progressBar set in reload.
                    loadingAnimation.setVisibility(View.VISIBLE);
                    loadPage();
                }
            }
        });
        reload();
    }

    /** Starts again from page 1 once the config gave the site root. */
    public void reload() {
        errorLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Calls applyConfig with the config once it is loaded. On failure the second callback
        // swaps the loader for the retry layout.
        app.ads.ConfigLoadListener.whenLoaded(this, this::applyConfig, () -> {
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        });
    }

    /** Keeps the site root and loads page 1. */
    public void applyConfig(AppConfig config) {
        baseUrl = config.animhqDomain;
        currentPage = 1;
        isLastPage = false;
        // Old cards are cleared and the adapter notified before page 1, so a retry does not add to
        // earlier results.
        items.clear();
        adapter.notifyDataSetChanged();
        loadPage();
    }

    /** Requests page currentPage for ActivityHolder kind 26. */
    public void loadPage() {
        isLoading = true;
        d0_2 client = new d0_2();
        // The page number is appended with nothing in between. Example: baseUrl B, detailUrl
        // /list?page= and page 2 give B/list?page=2.
        g0_2 request = new g0_2(LogHelper.buildRequest(baseUrl + detailUrl + currentPage));
        // ActivityHolder kind 26 receives this client, this request and a one-element int array
        // that holds 0.
        client.a(request).enqueue(new ActivityHolder(this, new int[]{0}, client, request, 26));
    }
}
