/*
 * Loads the episode list for one MP title. loadEpisodes waits for the app config, GETs the series
 * page through a direct or proxied client, and writes the HTML to a private cache file before
 * DispatchTask 15 parses it. A failure at any step (the config wait, the network call or the file
 * write) ends in showError, which swaps the progress animation for the retry panel. Retry calls
 * loadEpisodes again, and it hides the error and empty views first, so each attempt starts from
 * the loading state.
 */
package com.app.cimacloud.Server_MP.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.ads.AppConfig;
import app.episodes.mp.MpEpisode;
import app.obretec.video.DispatchTask;
import g.ActivityRef;
import http.HttpCall;
import http.HttpRequest;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * MP episodes (activity_episeod): the title page is saved to cached_response_mp.txt, which
 * DispatchTask 15 parses on a worker thread with {@link #linkSelector}/{@link #titleSelector} into
 * {@link #episodes}; UiUpdateRunnable 5 binds them (ListAdapterFactory kind 10 -> Server_Activity_MP).
 */
public class Episeod_Activity_MP extends ActivityRef {

    /**
     * Cleared on the OkHttp callback thread just before each parse, so a retry replaces the
     * earlier rows instead of adding to them.
     */
    public final ArrayList<MpEpisode> episodes = new ArrayList<>();
    /** The episode links and their titles on the title page. */
    public String linkSelector = "div.videos-list a";
    public String titleSelector = "div.videos-list a h3";
    /**
     * These come from the intent extras title, image and detailUrl; only seriesLink's path and
     * query are used, put on the config's anime3rb base.
     */
    public String seriesTitle, coverImage, seriesLink;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    public LottieAnimationView progressBar;
    public TextView emptyView;
    public LinearLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);
        seriesTitle = getIntent().getStringExtra("title");
        coverImage = getIntent().getStringExtra("image");
        seriesLink = getIntent().getStringExtra("detailUrl");
        ((TextView) findViewById(R.id.textView_home_eps)).setText(seriesTitle);
        findViewById(R.id.back_eps).setOnClickListener(v -> finish());
        // The shared layout's season spinner is hidden; this screen fills only the episode list.
        findViewById(R.id.spinner_eps).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView_eps);
        progressBar = findViewById(R.id.progressBar2);
        emptyView = findViewById(R.id.text_not_eps);
        errorLayout = findViewById(R.id.linear_retry_eps);
        findViewById(R.id.retry_button_eps).setOnClickListener(v -> loadEpisodes());
        layoutManager = new LinearLayoutManager(this);
        loadEpisodes();
    }

    /** Fetches the title page through the MP client and saves it for DispatchTask 15. */
    public void loadEpisodes() {
        errorLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // If the config cannot be had, showError runs and no request is sent.
        MpNet.withConfig(this, () -> {
            AppConfig config = MpNet.config(this);
            // The client is direct when anime3rbMode is null or contains "check", or when the
            // proxy host or port is missing; otherwise the authenticator answers a proxy challenge
            // with Basic credentials from the config.
            HttpCall client = MpNet.client(config.anime3rbMode, config.proxyHost, config.proxyPort,
                    (route, challenge) -> challenge.request().newBuilder().header("Proxy-Authorization",
                            okhttp3.Credentials.basic(config.proxyUser, config.proxyPassword)).build());
            // A null base leaves only the path: a link whose path is /series/abc with query p=2 is
            // requested as base + /series/abc?p=2.
            String base = config.anime3rbUrl == null ? "" : config.anime3rbUrl;
            HttpRequest request = MpNet.request(base + MpNet.pathOf(seriesLink));
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    runOnUiThread(Episeod_Activity_MP.this::showError);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    try {
                        // A missing body is saved as an empty file rather than failing, and
                        // MODE_PRIVATE replaces any earlier page.
                        String html = response.body() == null ? "" : response.body().string();
                        try (FileOutputStream out = openFileOutput("cached_response_mp.txt", Context.MODE_PRIVATE)) {
                            out.write(html.getBytes(StandardCharsets.UTF_8));
                        }
                    } catch (IOException e) {
                        // This runs on the OkHttp thread, so the UI change is posted; returning
                        // skips parsing a file that may be stale or partial.
                        runOnUiThread(Episeod_Activity_MP.this::showError);
                        return;
                    }
                    episodes.clear();
                    // run() is called directly, so the parse happens on this callback thread; a
                    // main-looper Handler is passed to the task.
                    new DispatchTask(Episeod_Activity_MP.this, 15, new Handler(Looper.getMainLooper())).run();
                }
            });
        }, this::showError);
    }

    private void showError() {
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }
}
