/*
 * Shows a titled three-column grid that pages through detailUrl as the user scrolls. loadPage sets
 * isLoading and enqueues a GET of the current page, whose reply goes to an ActivityHolder of kind
 * 4. The scroll listener raises currentPage and calls loadPage again only while isLoading and
 * reachedEnd are both false and the last item is visible. This class sets isLoading but never
 * clears it, and never sets reachedEnd, so the reply handler owns both flags.
 */
package com.app.cimacloud.Server_FO.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

import app.home.banner.ItemAdapter;
import app.requests.ActivityHolder;
import g.ActivityRef;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * FO paged list: each page is requested through ActivityHolder; TaskRunnable kind 4 shows the
 * retry layout on failure (its retry is ClickCallback kind 23).
 */
public class List_Activity_FO extends ActivityRef {

    public final ArrayList items = new ArrayList<>();
    /**
     * One-based: page 1 is detailUrl itself, and later pages append /page/N.
     */
    public int currentPage = 1;
    /**
     * Scroll guards: isLoading blocks a second request while one is in flight, and reachedEnd
     * stops paging once set.
     */
    public boolean isLoading, reachedEnd;
    public String title, detailUrl, mainUrl;

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ItemAdapter adapter;
    public LottieAnimationView loadingView;
    public View progressView;
    public TextView emptyView;
    public LinearLayout errorLayout;
    public View retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        title = getIntent().getStringExtra("title");
        detailUrl = getIntent().getStringExtra("detailUrl");
        mainUrl = getIntent().getStringExtra("mainUrl");

        TextView toolbarText = findViewById(R.id.text_list_toolbar);
        toolbarText.setText(title);
        findViewById(R.id.back_list).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView_list);
        loadingView = findViewById(R.id.progressBar_list);
        // The small paging bar; loadingView is the first-load animation.
        progressView = findViewById(R.id.progressBar_list_pagin);
        emptyView = findViewById(R.id.text_not_list);
        errorLayout = findViewById(R.id.linear_retry_list);
        retryButton = findViewById(R.id.retry_button_list);
        layoutManager = new GridLayoutManager(this, 3);
        // The adapter holds this same items list, so items must stay this instance.
        adapter = new ItemAdapter(this, 10, items);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                // With 30 items, getItemCount() - 1 is 29, so seeing position 29 asks for the next
                // page when idle. onScrolled fires many times in a row, which is why loadPage sets
                // isLoading first.
                if (!isLoading && !reachedEnd && last >= layoutManager.getItemCount() - 1) {
                    currentPage++;
                    loadPage();
                }
            }
        });
        loadPage();
    }

    /** Requests page {@link #currentPage}; the reply is read through ActivityHolder. */
    public void loadPage() {
        isLoading = true;
        errorLayout.setVisibility(View.GONE);
        // The paging bar shows only from page 2 on; the first page relies on loadingView.
        progressView.setVisibility(currentPage == 1 ? View.GONE : View.VISIBLE);
        // For a detailUrl ending in /cat and currentPage 3, this requests …/cat/page/3.
        String url = currentPage == 1 ? detailUrl : detailUrl + "/page/" + currentPage;
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new ActivityHolder(this, 4));
    }
}
