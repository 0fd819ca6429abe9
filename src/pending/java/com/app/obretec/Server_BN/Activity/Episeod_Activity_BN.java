package com.app.cimacloud.Server_BN.Activity;

import android.content.Intent;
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

import app.episodes.EpisodeItem;
import app.home.banner.ListAdapterFactory;
import app.task.ActionRunnable;
import g.ActivityRef;

/**
 * BN episode list: ActionRunnable kind 5 parses the cached page (cached_response_bn.txt) on a
 * worker thread with {@link #linkSelector}/{@link #titleSelector} and posts the UI step.
 */
public class Episeod_Activity_BN extends ActivityRef {

    /** Read by ActionRunnable only to initialise the class. */
    public static final int bannedWords = 0;

    public final ArrayList<EpisodeItem> episodes = new ArrayList<>();
    public String showTitle, showImage, showLink, showType, baseUrl;
    public String linkSelector, titleSelector;

    public RecyclerView recyclerView;
    public LottieAnimationView progressBar;
    public TextView emptyText;
    public View retryLayout;
    public ListAdapterFactory adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);
        showTitle = getIntent().getStringExtra("title");
        showImage = getIntent().getStringExtra("image");
        showLink = getIntent().getStringExtra("detailUrl");
        showType = getIntent().getStringExtra("type");
        baseUrl = getIntent().getStringExtra("mainUrl");
        linkSelector = getIntent().getStringExtra("linkSelector");
        titleSelector = getIntent().getStringExtra("titleSelector");

        TextView toolbarText = findViewById(R.id.textView_home_eps);
        toolbarText.setText(showTitle);
        findViewById(R.id.back_eps).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView_eps);
        progressBar = findViewById(R.id.progressBar2);
        emptyText = findViewById(R.id.text_not_eps);
        retryLayout = findViewById(R.id.retry_button_eps);
        retryLayout.setOnClickListener(v -> loadEpisodes());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadEpisodes();
    }

    /** Parses the cached page off the UI thread (ActionRunnable kind 5). */
    public void loadEpisodes() {
        episodes.clear();
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new ActionRunnable(this, 5, new Handler(Looper.getMainLooper()))).start();
    }

    /** Shows the parsed episodes (the UI step posted after parsing). */
    public void showEpisodes() {
        progressBar.setVisibility(View.GONE);
        emptyText.setVisibility(episodes.isEmpty() ? View.VISIBLE : View.GONE);
        adapter = new ListAdapterFactory(this, episodes, 0);
        recyclerView.setAdapter(adapter);
    }

    /** Opens the server list of one episode with the extras Server_Activity_BN reads. */
    public void openEpisode(EpisodeItem item) {
        Intent intent = new Intent(this, Server_Activity_BN.class);
        intent.putExtra("eps", item.name);
        intent.putExtra("name", showTitle);
        intent.putExtra("detailUrl", item.link);
        startActivity(intent);
    }
}
