package com.app.cimacloud.Server_MO.Activity;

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

import app.home.banner.ItemAdapter;
import app.ui.tasks.ScrapeCallback;
import g.ActivityRef;
import http.HttpRequest;
import momodel.MoItem;

/**
 * MO paged list (activity_list): page n of "detailUrl" on the config baseUrl goes to
 * ScrapeCallback kind 2, which fills {@link #itemList} and posts UiTask 8 (adapter / append);
 * after its retries TaskRunnable 10 shows the retry layout.
 */
public class List_Activity_MO extends ActivityRef {

    /** Page 1 rows, the adapter's list. */
    public final ArrayList<MoItem> rowItems = new ArrayList<>();
    /** The rows of the last page after the first. */
    public ArrayList<MoItem> newItems = new ArrayList<>();
    /** The list ScrapeCallback kind 2 fills: rowItems for page 1, newItems after. */
    public ArrayList<MoItem> itemList = rowItems;
    public int pageNumber = 1, pageCount, maxPage = Integer.MAX_VALUE;
    public boolean loading, lastPageReached;
    public String title, detailUrl;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ItemAdapter adapter;
    public LottieAnimationView loadingView, progressView;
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
        loadingView = findViewById(R.id.progressBar_list);
        progressView = findViewById(R.id.progressBar_list_pagin);
        emptyView = findViewById(R.id.text_not_list);
        errorLayout = findViewById(R.id.linear_retry_list);
        retryButton = findViewById(R.id.retry_button_list);
        retryButton.setOnClickListener(v -> reload());
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (!view.canScrollVertically(1) && pageCount > 0 && !loading && !lastPageReached) {
                    // A page after the first that brought nothing ends the paging.
                    if (pageNumber > 1 && newItems.isEmpty()) {
                        lastPageReached = true;
                        return;
                    }
                    pageNumber++;
                    loadPage();
                }
            }
        });
        reload();
    }

    /** Starts again from page 1 once the config is there. */
    public void reload() {
        errorLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        MoApi.withConfig(this, () -> {
            pageNumber = 1;
            pageCount = 0;
            lastPageReached = false;
            rowItems.clear();
            loadPage();
        }, () -> {
            loadingView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        });
    }

    /** Requests page pageNumber of detailUrl for ScrapeCallback kind 2. */
    public void loadPage() {
        loading = true;
        if (pageNumber > 1) {
            newItems = new ArrayList<>();
            itemList = newItems;
            progressView.setVisibility(View.VISIBLE);
        } else {
            itemList = rowItems;
        }
        String url = ((MyApplication) getApplication()).config.baseUrl + detailUrl;
        HttpRequest request = MoApi.request(this, MoApi.paged(url, pageNumber));
        MoApi.client.newCall(request).enqueue(new ScrapeCallback(this, new int[]{0}, MoApi.client, request, 2));
    }
}
