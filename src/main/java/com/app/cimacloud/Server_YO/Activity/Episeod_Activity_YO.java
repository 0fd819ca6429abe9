/*
 * Lists the episodes of one YO title. loadEpisodes chooses between a film, which needs no request
 * and is handed to UiUpdateRunnable kind 19, and a series page fetched with the application
 * config. The series URL joins config.baseUrl, config.mirrorUrl and the intent's detailUrl, and
 * the request sends config.referer as both Referer and Origin. Each load starts by clearing
 * episodes, so a retry does not duplicate rows.
 */
package com.app.cimacloud.Server_YO.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;

import app.ads.AppConfig;
import app.ads.ScrapeCallback;
import app.ui.tasks.UiUpdateRunnable;
import g.ActivityRef;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * YO episodes: a film ("videoId" extra) gets its single entry from UiUpdateRunnable kind 19; a
 * series page (baseUrl + mirrorUrl + "detailUrl") is read by ScrapeCallback kind 16
 * (data.seasons[0].episodes). Rows (ListAdapterFactory kind 18) open Server_Activity_YO.
 */
public class Episeod_Activity_YO extends ActivityRef {

    /** Read by UiUpdateRunnable kind 19 only to initialise the class. */
    public static int listState;

    /**
     * Final, so the runnable and callback that receive this activity fill the same list the screen
     * shows.
     */
    public final ArrayList episodes = new ArrayList<>();
    /**
     * imageType holds config.checkModeA or "", and pageUrl holds the last requested series URL.
     */
    public String videoId, seriesName, coverUrl, pageUrl, sourceUrl, imageType;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    public LottieAnimationView progressBar;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);
        seriesName = getIntent().getStringExtra("title");
        coverUrl = getIntent().getStringExtra("image");
        sourceUrl = getIntent().getStringExtra("detailUrl");
        videoId = getIntent().getStringExtra("videoId");
        ((TextView) findViewById(R.id.textView_home_eps)).setText(seriesName);
        findViewById(R.id.back_eps).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView_eps);
        progressBar = findViewById(R.id.progressBar2);
        emptyView = findViewById(R.id.text_not_eps);
        findViewById(R.id.retry_button_eps).setOnClickListener(v -> loadEpisodes());
        layoutManager = new LinearLayoutManager(this);
        loadEpisodes();
    }

    /** A film lists itself; a series page is requested with the config's base, mirror and referer. */
    public void loadEpisodes() {
        episodes.clear();
        progressBar.setVisibility(View.VISIBLE);
        // A non-empty videoId marks a film: no network call is made and no config is needed.
        if (videoId != null && !videoId.isEmpty()) {
            // runOnUiThread runs the runnable at once when already on the UI thread, as it is in
            // onCreate and in the retry click.
            runOnUiThread(new UiUpdateRunnable(this, 19));
            return;
        }
        AppConfig config = ((MyApplication) getApplication()).config;
        // Without a loaded config the series URL cannot be built, so the empty message is shown
        // instead.
        if (config == null) {
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // A missing checkModeA becomes "", so later use of imageType never sees null.
        imageType = config.checkModeA == null ? "" : config.checkModeA;
        pageUrl = config.baseUrl + config.mirrorUrl + sourceUrl;
        Request request = new Request.Builder().url(pageUrl).header("Referer", config.referer)
                .header("Origin", config.referer).build();
        // A new OkHttpClient is made for each load, and OkHttp delivers the response to
        // ScrapeCallback kind 16 on a background thread.
        new OkHttpClient().newCall(request).enqueue(new ScrapeCallback(this, 16));
    }
}
