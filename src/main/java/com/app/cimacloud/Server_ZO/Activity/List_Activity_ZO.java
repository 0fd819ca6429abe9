/*
 * Shows a three-column grid of cards taken from one list page. onCreate reads the title, mainUrl
 * and detailUrl. loadList resets the screen and enqueues the page request, and TaskHolder passes
 * the parsed cards to showList. The retry button repeats loadList. Each load replaces the grid's
 * contents.
 */
package com.app.cimacloud.Server_ZO.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

import app.adapters.ListAdapter;
import app.dispatch2.TaskHolder;
import g.ActivityRef;
import http.HttpCall;
import http.HttpRequest;
import okhttp3.Request;

/**
 * ZO list: requests mainUrl + "detailUrl" through TaskHolder (kind 11 -> {@link #showList});
 * failures show the retry layout (ActivityUiRunnable 19/20, retry through ClickListener kind 23).
 */
public class List_Activity_ZO extends ActivityRef {

    /**
     * The adapter wraps this same list, so changes made here are what it displays after a notify.
     */
    public final ArrayList items = new ArrayList<>();
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ListAdapter adapter;
    public LottieAnimationView progressBar;
    /**
     * contentView is the RecyclerView, so the visibility changes below act on the grid.
     */
    public View contentView;
    public LinearLayout errorLayout;
    public View retryButton;
    public String title, mainUrl, detailUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        title = getIntent().getStringExtra("title");
        mainUrl = getIntent().getStringExtra("mainUrl");
        detailUrl = getIntent().getStringExtra("detailUrl");
        ((TextView) findViewById(R.id.text_list_toolbar)).setText(title);
        findViewById(R.id.back_list).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView_list);
        contentView = recyclerView;
        progressBar = findViewById(R.id.progressBar_list);
        errorLayout = findViewById(R.id.linear_retry_list);
        retryButton = findViewById(R.id.retry_button_list);
        retryButton.setOnClickListener(v -> loadList());
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        loadList();
    }

    /** Requests the list page. */
    public void loadList() {
        errorLayout.setVisibility(View.GONE);
        // A retry makes the grid visible again while the request runs.
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        items.clear();
        HttpCall call = new HttpCall();
        // mainUrl and detailUrl are joined with no separator.
        HttpRequest request = new HttpRequest(new Request.Builder().url(mainUrl + detailUrl).build());
        // Kind 11 routes the parsed cards to showList.
        call.newCall(request).enqueue(new TaskHolder(this, new int[]{0}, call, request, 11));
    }

    /** The page's cards (TaskHolder kind 11) as a grid of ListAdapter kind 9 cards. */
    public void showList(ArrayList page) {
        progressBar.setVisibility(View.GONE);
        // The new page replaces the earlier cards; it is not appended to them.
        items.clear();
        items.addAll(page);
        // The adapter is created on the first result and later only notified, because it holds the
        // same items list.
        if (adapter == null) {
            adapter = new ListAdapter(this, 9, items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // An empty page shows the retry layout; the grid stays visible with no cards.
        if (items.isEmpty()) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
