package com.app.cimacloud.Server_SO.Activity;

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

import app.adapters.ListAdapter;
import app.ui.tasks.ScrapeCallback;
import g.ActivityRef;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import somodel.SoItem;

/**
 * SO paged list: page n of the "detailUrl" extra is a JSON array that app.ui.tasks.ScrapeCallback
 * kind 29 turns into SoItems (genres kept when in {@link #allowedGenres}, titles containing
 * {@link #excludedTitle} dropped); DispatchTask.kt (else branch) shows them through
 * ListAdapter kind 3, appending later pages.
 */
public class List_Activity_SO extends ActivityRef {

    /** Genre names kept on the cards, "|"-separated ("allowedGenres" extra). */
    public String allowedGenres;
    /** Cards whose title contains this are dropped ("excludedTitle" extra; by default none). */
    public String excludedTitle;
    public final ArrayList<SoItem> items = new ArrayList<>();
    public ArrayList<SoItem> newItems = new ArrayList<>();
    /** The list the current request fills: items for page 1, newItems after. */
    public ArrayList<SoItem> itemList = items;
    public ListAdapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public LottieAnimationView progressBar, loadMoreProgress;
    public LinearLayout errorLayout;
    public Button retryButton;
    public int currentPage = 1, totalPages = Integer.MAX_VALUE, loadCount;
    public boolean isLoading, isLastPage;
    public String title, detailUrl, mainUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        title = getIntent().getStringExtra("title");
        detailUrl = getIntent().getStringExtra("detailUrl");
        mainUrl = getIntent().getStringExtra("mainUrl");
        allowedGenres = getIntent().getStringExtra("allowedGenres");
        if (allowedGenres == null) {
            allowedGenres = "أفلام ومسلسلات زمان|BluRay \u2623\u2728|أفلام عربية|أفلام أنمي|مسلسلات عربية|مسلسلات أنمي";
        }
        excludedTitle = getIntent().getStringExtra("excludedTitle");
        if (excludedTitle == null || excludedTitle.isEmpty()) {
            excludedTitle = "\u0000";
        }

        ((TextView) findViewById(R.id.text_list_toolbar)).setText(title);
        findViewById(R.id.back_list).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView_list);
        progressBar = findViewById(R.id.progressBar_list);
        loadMoreProgress = findViewById(R.id.progressBar_list_pagin);
        errorLayout = findViewById(R.id.linear_retry_list);
        retryButton = findViewById(R.id.retry_button_list);
        retryButton.setOnClickListener(v -> refreshList());
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1) && !isLoading && !isLastPage) {
                    if (currentPage > 1 && itemList.isEmpty()) {
                        isLastPage = true;
                        return;
                    }
                    isLoading = true;
                    currentPage++;
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadPage();
                }
            }
        });
        refreshList();
    }

    /** Starts again from page 1 (first load and retry). */
    public void refreshList() {
        currentPage = 1;
        loadCount = 0;
        isLastPage = false;
        isLoading = false;
        items.clear();
        adapter = null;
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadPage();
    }

    /** GETs detailUrl + currentPage; ScrapeCallback kind 29 (3 retries) parses the array. */
    public void loadPage() {
        itemList = currentPage == 1 ? items : (newItems = new ArrayList<>());
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(new f0_2().e(detailUrl + currentPage));
        client.a(request).enqueue(new ScrapeCallback(this, new int[]{0}, client, request, 29));
    }
}
