package com.app.cimacloud.Server_SA.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

import app.callbacks.ActivityTask;
import g.ActivityRef;
import samodels.EpisodeItem;

/**
 * SA episodes (activity_episeod): ActivityTask 14 reads the details answer cached in
 * "cached_response_sa.txt" on a worker thread, adds one EpisodeItem per episode to episodes and
 * posts the list step (UiUpdateRunnable 11: ListAdapterFactory kind 14 -> Server_Activity_SA).
 */
public class Episeod_Activity_SA extends ActivityRef {

    public final ArrayList<EpisodeItem> episodes = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public LottieAnimationView progressBar;
    public TextView emptyView;
    /** Copied into every EpisodeItem. */
    public String showId, seasonId, language, quality;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);
        showId = getIntent().getStringExtra("detailUrl");
        seasonId = showId;
        language = getIntent().getStringExtra("language");
        quality = getIntent().getStringExtra("quality");
        ((TextView) findViewById(R.id.textView_home_eps)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_eps).setOnClickListener(v -> finish());
        findViewById(R.id.spinner_eps).setVisibility(View.GONE);
        findViewById(R.id.linear_retry_eps).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView_eps);
        progressBar = findViewById(R.id.progressBar2);
        emptyView = findViewById(R.id.text_not_eps);
        emptyView.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        loadEpisodes();
    }

    /** Reads the cached episodes off the UI thread (ActivityTask 14 posts back through the handler). */
    public void loadEpisodes() {
        episodes.clear();
        progressBar.setVisibility(View.VISIBLE);
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new ActivityTask(this, 14, handler)).start();
    }
}
