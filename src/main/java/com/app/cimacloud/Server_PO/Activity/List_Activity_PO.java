package com.app.cimacloud.Server_PO.Activity;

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
import pomodel.PoItem;

/**
 * PO (AppsAnime) paged list (activity_list): page n of the "detailUrl" extra is a JSON array of
 * {id,title,thumb,type}; ScrapeCallback kind 13 parses it into pageItems and ListUpdateRunnable
 * shows it (the first page builds ItemAdapter kind 25 over items, later pages are appended).
 */
public class List_Activity_PO extends ActivityRef {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ItemAdapter adapter;
    public final ArrayList<PoItem> items = new ArrayList<>();
    /** The list the current request fills: items itself for page 1, a fresh list for later pages. */
    public ArrayList<PoItem> pageItems = items;
    public LottieAnimationView progressBar, progressView, loadMoreProgress;
    public View contentView;
    public LinearLayout errorLayout;
    public Button retryButton;
    /** The API gives no page count: paging ends at the first empty page (ListUpdateRunnable 0). */
    public int currentPage = 1, totalPages = Integer.MAX_VALUE, loadCount = 1;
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
        contentView = recyclerView;
        progressBar = findViewById(R.id.progressBar_list);
        progressView = progressBar;
        loadMoreProgress = findViewById(R.id.progressBar_list_pagin);
        errorLayout = findViewById(R.id.linear_retry_list);
        retryButton = findViewById(R.id.retry_button_list);
        retryButton.setOnClickListener(v -> refreshList(this));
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
        refreshList(this);
    }

    /** Starts again from page 1 (first load and retry). */
    public static void refreshList(List_Activity_PO activity) {
        activity.currentPage = 1;
        activity.loadCount = 1;
        activity.isLastPage = false;
        activity.isLoading = false;
        activity.recyclerView.setAdapter(null);
        activity.items.clear();
        activity.adapter = null;
        activity.errorLayout.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.loadPage();
    }

    /** GETs detailUrl + currentPage; ScrapeCallback kind 13 (3 retries) parses the array. */
    public void loadPage() {
        pageItems = currentPage == 1 ? items : new ArrayList<>();
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(new f0_2().e(detailUrl + currentPage));
        client.a(request).enqueue(new ScrapeCallback(this, new int[]{0}, client, request, 13));
    }
}
