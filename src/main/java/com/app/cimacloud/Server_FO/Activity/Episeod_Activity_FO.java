/*
 * Shows one title's episodes in a vertical list. onCreate reads the intent extras, binds the views
 * and sets a ListAdapterFactory of kind 5 over the episodes list, then calls loadEpisodes.
 * loadEpisodes hides the error layout, shows the progress and enqueues an OkHttp GET of detailUrl,
 * whose reply goes to an ActivityHolder of kind 1 on OkHttp's background thread.
 */
package com.app.cimacloud.Server_FO.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

import app.home.banner.ListAdapterFactory;
import app.requests.ActivityHolder;
import g.ActivityRef;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * FO episode list: the title page is requested through ActivityHolder; TaskRunnable kind 1 shows
 * the retry layout on failure (its retry is EpisodeClickListener kind 1).
 */
public class Episeod_Activity_FO extends ActivityRef {

    /**
     * The adapter is built over this same list object in onCreate, so it must only be filled,
     * never replaced.
     */
    public final ArrayList episodes = new ArrayList<>();
    /**
     * detailUrl is the page loadEpisodes requests; Info_Activity_FO.openEpisodes fills mainUrl
     * with its config domain.
     */
    public String title, image, detailUrl, mainUrl;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ListAdapterFactory adapter;
    public LottieAnimationView loadingView;
    public View progressView;
    public TextView notEpsText;
    public LinearLayout errorLayout;
    public View retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        detailUrl = getIntent().getStringExtra("detailUrl");
        mainUrl = getIntent().getStringExtra("mainUrl");

        TextView toolbarText = findViewById(R.id.textView_home_eps);
        toolbarText.setText(title);
        findViewById(R.id.back_eps).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView_eps);
        loadingView = findViewById(R.id.progressBar2);
        // Same view as loadingView, so loadEpisodes toggles the full-screen animation.
        progressView = loadingView;
        notEpsText = findViewById(R.id.text_not_eps);
        errorLayout = findViewById(R.id.linear_retry_eps);
        retryButton = findViewById(R.id.retry_button_eps);
        // Hidden until a request fails; loadEpisodes hides it again before each new request.
        errorLayout.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        adapter = new ListAdapterFactory(this, episodes, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadEpisodes();
    }

    /** Requests the title page; a failure comes back as TaskRunnable kind 1. */
    public void loadEpisodes() {
        errorLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        Request request = new Request.Builder().url(detailUrl).build();
        // A fresh client per call; enqueue returns at once and the callback runs off the UI
        // thread.
        new OkHttpClient().newCall(request).enqueue(new ActivityHolder(this, 1));
    }
}
