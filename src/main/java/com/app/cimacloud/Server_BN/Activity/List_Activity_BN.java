/*
 * Shows one BN category as a three-column grid. onCreate reads the title and the two URL extras,
 * wires back and retry, and calls loadList. loadList empties items and enqueues an OkHttp GET of
 * detailUrl, so the reply is handled off the UI thread. showItems or showLoadError then settles
 * the screen. Retry repeats loadList from a cleared list, so rows from earlier attempts never pile
 * up.
 */
package com.app.cimacloud.Server_BN.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

import app.ads.ScrapeCallback;
import app.bn.model.ListItem;
import app.home.banner.ItemAdapter;
import g.ActivityRef;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * BN list screen: loads the JSON list at the "detailUrl" extra through ScrapeCallback kind 5,
 * which fills {@link #items} and posts the list runnable; a row opens Info_Activity_BN.
 */
public class List_Activity_BN extends ActivityRef {

    /**
     * Shared with the scrape callback; the same instance is passed to every ItemAdapter built in
     * showItems, so it is refilled in place rather than replaced.
     */
    public final ArrayList<ListItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ItemAdapter adapter;
    public LottieAnimationView progressBar;
    public TextView emptyText;
    public LinearLayout errorLayout;
    public String title, mainUrl, detailUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        title = getIntent().getStringExtra("title");
        mainUrl = getIntent().getStringExtra("mainUrl");
        detailUrl = getIntent().getStringExtra("detailUrl");

        TextView toolbarText = findViewById(R.id.text_list_toolbar);
        toolbarText.setText(title);
        ImageView back = findViewById(R.id.back_list);
        back.setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView_list);
        progressBar = findViewById(R.id.progressBar_list);
        emptyText = findViewById(R.id.text_not_list);
        errorLayout = findViewById(R.id.linear_retry_list);
        findViewById(R.id.retry_button_list).setOnClickListener(v -> loadList());
        // Three columns; the manager is only attached to the RecyclerView in showItems, once data
        // has arrived.
        layoutManager = new GridLayoutManager(this, 3);
        loadList();
    }

    /** Requests the list JSON; ScrapeCallback kind 5 parses url/name/img/type into items. */
    public void loadList() {
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Cleared before the request so a retry starts empty instead of adding to the rows of an
        // earlier attempt.
        items.clear();
        Request request = new Request.Builder().url(detailUrl).build();
        new OkHttpClient().newCall(request).enqueue(new ScrapeCallback(this, 5));
    }

    /** Shows the loaded items (posted by the list runnable on success). */
    public void showItems() {
        progressBar.setVisibility(View.GONE);
        // The empty text appears only when the reply produced no rows at all.
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // A fresh adapter is built on each successful load, always over the shared items list.
        adapter = new ItemAdapter(this, 0, items);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /** Shows the retry layout (posted on failure). */
    public void showLoadError() {
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }
}
