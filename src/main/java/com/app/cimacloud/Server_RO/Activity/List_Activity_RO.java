package com.app.cimacloud.Server_RO.Activity;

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

import app.home.banner.ItemAdapter;
import app.ui.tasks.ScrapeCallback;
import g.ActivityRef;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import romodel.RoItem;

/**
 * RO paged list (activity_list): page n (from 0) of the "detailUrl" extra is a JSON array that
 * ScrapeCallback kind 18 turns into RoItems in pageItems; UiActionRunnable 13 shows them (the
 * first load builds ItemAdapter kind 27 over items, later pages are appended).
 */
public class List_Activity_RO extends ActivityRef {

    /** Genres dropped from the cards' genre text, as a regex alternation ("A|B"); "(?!)" drops none. */
    public String excludedGenres = "(?!)";
    public RecyclerView recyclerView;
    public View listView;
    public RecyclerView.LayoutManager layoutManager;
    public ItemAdapter adapter;
    public final ArrayList<RoItem> items = new ArrayList<>();
    /** The list the current request fills: items itself for page 1, a fresh list for later pages. */
    public ArrayList<RoItem> pageItems = items;
    public LottieAnimationView loadingView, progressBar, loadMoreProgress;
    public LinearLayout errorLayout;
    public Button retryButton;
    /** The API gives no page count: paging ends after a page that added nothing. */
    public int currentPage = 1, totalPages = Integer.MAX_VALUE, loadCount;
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
        progressBar = loadingView;
        loadMoreProgress = findViewById(R.id.progressBar_list_pagin);
        errorLayout = findViewById(R.id.linear_retry_list);
        retryButton = findViewById(R.id.retry_button_list);
        retryButton.setOnClickListener(v -> refreshList(this));
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1) && !isLoading && !isLastPage) {
                    if (currentPage > 1 && pageItems.isEmpty()) {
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
        refreshList(this);
    }

    /** Starts again from the first page (first load and retry). */
    public static void refreshList(List_Activity_RO activity) {
        activity.currentPage = 1;
        activity.loadCount = 0;
        activity.isLastPage = false;
        activity.isLoading = false;
        activity.recyclerView.setAdapter(null);
        activity.items.clear();
        activity.adapter = null;
        activity.errorLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadPage();
    }

    /** GETs detailUrl + (currentPage - 1); ScrapeCallback kind 18 (3 retries) parses the array. */
    public void loadPage() {
        pageItems = currentPage == 1 ? items : new ArrayList<>();
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(new f0_2().e(detailUrl + (currentPage - 1)));
        client.a(request).enqueue(new ScrapeCallback(this, new int[]{0}, client, request, 18));
    }
}
