/*
 * Shows an MP listing in a three-column grid and loads it one page at a time. reload waits for the
 * config, resets the paging state and requests page 1. The scroll listener requests the next page
 * when the list can no longer scroll down. loadPage points itemList at the list the response
 * should fill, then sends the GET with the page number appended and hands the client and request
 * to ScrapeCallback kind 6.
 */
package com.app.cimacloud.Server_MP.Activity;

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
import app.ui.tasks.ScrapeCallback;
import g.ActivityRef;
import http.HttpCall;
import http.HttpRequest;
import mpmodel.MpItem;

/**
 * MP paged list (activity_list): page n of "detailUrl" on the anime3rb base goes through the MP
 * client to ScrapeCallback kind 6, which fills {@link #itemList} and posts mpui.CallbackTask 16
 * (TrackHolder 16: adapter / append); failures end in TrackHolder 15.
 */
public class List_Activity_MP extends ActivityRef {

    /** Page 1 rows, the adapter's list. */
    public final ArrayList<MpItem> items = new ArrayList<>();
    /** The rows of the last page after the first. */
    public ArrayList<MpItem> newItems = new ArrayList<>();
    /** The list ScrapeCallback kind 6 fills: items for page 1, newItems after. */
    public ArrayList<MpItem> itemList = items;
    /**
     * The scroll listener loads more only while loadCount is above 1; reload sets loadCount and
     * currentPage back to 1.
     */
    public int currentPage = 1, totalPages = Integer.MAX_VALUE, loadCount = 1;
    /**
     * The scroll listener checks both flags: isLoading blocks a second request while one is in
     * flight, and isLastPage stops paging.
     */
    public boolean isLoading, isLastPage;
    /**
     * proxyUser and proxyPassword are copied from the config on each load, for the proxy
     * authenticator.
     */
    public String title, detailUrl, proxyUser, proxyPassword;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ItemAdapter adapter;
    public LottieAnimationView progressBar, loadMoreProgress;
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
        loadMoreProgress = findViewById(R.id.progressBar_list_pagin);
        errorLayout = findViewById(R.id.linear_retry_list);
        retryButton = findViewById(R.id.retry_button_list);
        retryButton.setOnClickListener(v -> reload());
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // When canScrollVertically(1) is false the bottom has been reached; the guards
                // keep one bottom hit from queuing several pages.
                if (!view.canScrollVertically(1) && loadCount > 1 && !isLoading && !isLastPage) {
                    // currentPage is incremented before loadPage, which sees a page above 1 and
                    // routes the rows into a fresh newItems.
                    currentPage++;
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadPage();
                }
            }
        });
        reload();
    }

    /** Starts again from page 1 once the config is there. */
    public void reload() {
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        MpNet.withConfig(this, () -> {
            currentPage = 1;
            loadCount = 1;
            isLastPage = false;
            // Only page 1's list is cleared here; loadPage gives each later page a new newItems.
            items.clear();
            loadPage();
        }, () -> {
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        });
    }

    /** Requests page currentPage for ScrapeCallback kind 6. */
    public void loadPage() {
        isLoading = true;
        if (currentPage > 1) {
            // Each later page gets a new list, so newItems holds just that page's rows: page 3
            // does not carry page 2's.
            newItems = new ArrayList<>();
            itemList = newItems;
        } else {
            itemList = items;
        }
        AppConfig config = MpNet.config(this);
        proxyUser = config.proxyUser;
        proxyPassword = config.proxyPassword;
        HttpCall client = MpNet.client(config.anime3rbMode, config.proxyHost, config.proxyPort,
                new app.ads.ScrapeCallback(this, 8));
        String base = config.anime3rbUrl == null ? "" : config.anime3rbUrl;
        // A detail path /list on page 3 gives /list?page=3, and /list?type=tv on page 2 gives
        // /list?type=tv&page=2.
        HttpRequest request = MpNet.request(MpNet.paged(base + MpNet.pathOf(detailUrl), currentPage));
        client.newCall(request).enqueue(new ScrapeCallback(this, new int[]{0}, client, request, 6));
    }
}
