/*
 * Shows the episodes of one FS title. onCreate reads the title, image, page link and site root
 * from the intent, binds ListAdapterFactory kind 6 over the shared episodes list, and calls
 * loadEpisodes straight away. The list is filled from the callback side, so this activity only
 * prepares the views and queues the request, and the retry button repeats the same request.
 */
package com.app.cimacloud.Server_FS.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

import app.home.banner.ListAdapterFactory;
import app.scrape.PageCallback;
import fsmodel.EpisodeItem;
import g.ActivityRef;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * FS episode list: PageCallback kind 4 reads "div#epAll a" of the title page and hands the
 * episodes to ActivityRunnable kind 16, which diffs them into {@link #episodes}.
 */
public class Episeod_Activity_FS extends ActivityRef {

    /**
     * The adapter is given this same list object, so when the callbacks change it the adapter has
     * to be notified. The field is final, so the reference never changes.
     */
    public final ArrayList<EpisodeItem> episodes = new ArrayList<>();
    public String title, image, detailUrl, mainUrl;
    public String proxyUser, proxyPassword;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ListAdapterFactory adapter;
    public LottieAnimationView loadingView;
    public TextView notEpsText;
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
        notEpsText = findViewById(R.id.text_not_eps);
        retryButton = findViewById(R.id.linear_retry_eps);
        // Hidden at start, and hidden again by every loadEpisodes call, so a retry begins from the
        // loading state.
        retryButton.setVisibility(View.GONE);
        findViewById(R.id.retry_button_eps).setOnClickListener(v -> loadEpisodes());
        layoutManager = new LinearLayoutManager(this);
        adapter = new ListAdapterFactory(this, episodes, 6);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadEpisodes();
    }

    /** Requests the title page; PageCallback kind 4 parses the episode links. */
    public void loadEpisodes() {
        retryButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        Request request = new Request.Builder().url(detailUrl).build();
        // Each call builds a new OkHttpClient and queues the request asynchronously. The reply
        // arrives in PageCallback, which is given this activity, detailUrl and kind 4.
        new OkHttpClient().newCall(request).enqueue(new PageCallback(this, detailUrl, 4));
    }
}
