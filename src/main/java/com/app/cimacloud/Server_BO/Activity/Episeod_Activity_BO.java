/*
 * Shows the episodes of one BO title, season by season. onCreate reads the title's extras, opens
 * the SpinnerPrefs store and calls loadEpisodes. When the caller passed season lists,
 * EpisodeListTask fills the spinner and starts at the remembered season. Otherwise loadSeason
 * fetches pageUrl directly. loadSeason enqueues an OkHttp GET that is handled off the UI thread,
 * and showLoadError is the failure end.
 */
package com.app.cimacloud.Server_BO.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

import app.ads.ScrapeCallback;
import app.bo.model.BoItem;
import app.callbacks2.EpisodeListTask;
import app.home.banner.ListAdapterFactory;
import app.requests.ActivityHolder;
import g.ActivityRef;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * BO episodes: the season spinner (EpisodeListTask tag 0 / SeasonSelectListener mode 0) picks a
 * Firestore collection; ScrapeCallback kind 6 turns it into BoItems for ActionRunnable kind 12.
 */
public class Episeod_Activity_BO extends ActivityRef {

    public final ArrayList<BoItem> items = new ArrayList<>();
    public ListAdapterFactory adapter;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * progressBar and progressView are set to the very same Lottie view as loadingView, so showing
     * or hiding any of them affects one widget.
     */
    public LottieAnimationView loadingView, progressBar, progressView;
    public TextView emptyView;
    public View retryLayout;
    public Spinner seasonSpinner;
    public SharedPreferences prefs;
    public String seriesName, coverUrl, pageUrl, sourceUrl, seasonPrefKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);
        seriesName = getIntent().getStringExtra("title");
        coverUrl = getIntent().getStringExtra("image");
        pageUrl = getIntent().getStringExtra("detailUrl");
        sourceUrl = getIntent().getStringExtra("mainUrl");
        // The key is pageUrl, so the remembered season is stored separately for each title.
        seasonPrefKey = pageUrl;
        prefs = getSharedPreferences("SpinnerPrefs", Context.MODE_PRIVATE);

        TextView toolbarText = findViewById(R.id.textView_home_eps);
        toolbarText.setText(seriesName);
        findViewById(R.id.back_eps).setOnClickListener(v -> finish());
        seasonSpinner = findViewById(R.id.spinner_eps);
        recyclerView = findViewById(R.id.recyclerView_eps);
        loadingView = findViewById(R.id.progressBar2);
        progressBar = loadingView;
        progressView = loadingView;
        emptyView = findViewById(R.id.text_not_eps);
        retryLayout = findViewById(R.id.linear_retry_eps);
        retryLayout.setVisibility(View.GONE);
        // Retry re-runs the whole season choice, not just the last season request.
        findViewById(R.id.retry_button_eps).setOnClickListener(v -> loadEpisodes(this));
        layoutManager = new LinearLayoutManager(this);
        loadEpisodes(this);
    }

    /** Fills the season spinner from the "seasonNames"/"seasonUrls" extras, or loads pageUrl. */
    public static void loadEpisodes(Episeod_Activity_BO activity) {
        activity.retryLayout.setVisibility(View.GONE);
        ArrayList<String> names = activity.getIntent().getStringArrayListExtra("seasonNames");
        ArrayList<String> urls = activity.getIntent().getStringArrayListExtra("seasonUrls");
        // Missing extras or an empty URL list mean there are no seasons, so the title page itself
        // is loaded instead.
        if (names == null || urls == null || urls.isEmpty()) {
            activity.loadSeason(activity.pageUrl);
            return;
        }
        // Looks up this title's saved URL in urls, defaulting to the first season. An unknown URL
        // gives -1, which is clamped to 0. For example, urls [s1, s2, s3] with s2 saved gives 1;
        // with s9 saved it gives 0.
        int position = Math.max(0, urls.indexOf(activity.prefs.getString(activity.seasonPrefKey, urls.get(0))));
        // run() is called directly, so the task executes on the current thread, here the UI
        // thread.
        new EpisodeListTask(new ActivityHolder(activity, 0), names, position, urls, activity.prefs, 0).run();
    }

    /** Requests one season's documents; ScrapeCallback kind 6 parses them. */
    public void loadSeason(String url) {
        progressBar.setVisibility(View.VISIBLE);
        // The list is hidden while a season loads so that episodes from a previous season are not
        // shown.
        recyclerView.setVisibility(View.GONE);
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new ScrapeCallback(this, 6));
    }

    /** Shows the retry layout. */
    public static void showLoadError(Episeod_Activity_BO activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.retryLayout.setVisibility(View.VISIBLE);
    }
}
