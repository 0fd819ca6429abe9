/*
 * Lists one MO work's episodes. onCreate copies the work's details from the intent, hides the
 * season spinner for movies, binds episodeList to a kind-9 adapter and calls loadEpisodes.
 * loadEpisodes resets the views, waits through MoApi.withConfig for the config, then clears the
 * rows and enqueues the work request; the failure branch shows the retry layout. showEpisodes runs
 * once the rows are filled.
 */
package com.app.cimacloud.Server_MO.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;

import app.ads.AppConfig;
import app.home.banner.ListAdapterFactory;
import app.ui.tasks.ScrapeCallback;
import g.ActivityRef;
import http.HttpRequest;
import momodel.EpisodeItem;

/**
 * MO episodes (activity_episeod): the work request (baseUrl + apiPath + seriesId, as the info
 * screen's) goes to ScrapeCallback kind 0, which adds the movie entry to {@link #episodeList} or
 * hands the seasons to UiBatchTask; TaskRunnable 5/6 show the retry layout.
 */
public class Episeod_Activity_MO extends ActivityRef {

    /** Episode rows: kind 9 of ListAdapterFactory opens Server_Activity_MO. */
    public final ArrayList<EpisodeItem> episodeList = new ArrayList<>();
    /** Copied into every episode row. */
    public String seriesId, seriesTitle, posterUrl, backdropUrl, isMovie, releaseYear, genres,
            overview, seasonCount, rating, language, sourceName;

    public RecyclerView recyclerView;
    public ListAdapterFactory adapter;
    public Spinner spinner;
    public LottieAnimationView loadingView;
    public TextView emptyView;
    public LinearLayout errorLayout;
    public Button retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);
        seriesId = getIntent().getStringExtra("seriesId");
        seriesTitle = getIntent().getStringExtra("title");
        posterUrl = getIntent().getStringExtra("image");
        // No separate backdrop extra is read, so the poster is reused.
        backdropUrl = posterUrl;
        isMovie = getIntent().getStringExtra("isMovie");
        releaseYear = getIntent().getStringExtra("releaseYear");
        genres = getIntent().getStringExtra("genres");
        overview = getIntent().getStringExtra("overview");
        seasonCount = getIntent().getStringExtra("seasonCount");
        // extra turns a missing extra into "", while the fields read directly above stay null when
        // absent.
        rating = extra("rating");
        language = extra("language");
        sourceName = "timemovies";

        ((TextView) findViewById(R.id.textView_home_eps)).setText(seriesTitle);
        findViewById(R.id.back_eps).setOnClickListener(v -> finish());
        spinner = findViewById(R.id.spinner_eps);
        recyclerView = findViewById(R.id.recyclerView_eps);
        loadingView = findViewById(R.id.progressBar2);
        emptyView = findViewById(R.id.text_not_eps);
        errorLayout = findViewById(R.id.linear_retry_eps);
        retryButton = findViewById(R.id.retry_button_eps);
        retryButton.setOnClickListener(v -> loadEpisodes());
        // Only the exact value "true" hides the spinner; null or any other value shows it.
        spinner.setVisibility("true".equals(isMovie) ? View.GONE : View.VISIBLE);
        // The adapter holds this same list, so adding or clearing rows followed by a notify
        // updates the screen.
        adapter = new ListAdapterFactory(this, episodeList, 9);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadEpisodes();
    }

    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }

    /** Requests the work for ScrapeCallback kind 0 once the config is there. */
    public void loadEpisodes() {
        // Resets the views so the retry button can reuse this method.
        errorLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The first runnable runs once the config is available, and the second runs if it cannot
        // be had.
        MoApi.withConfig(this, () -> {
            AppConfig config = ((MyApplication) getApplication()).config;
            // Clearing before the request keeps a retry from duplicating rows.
            episodeList.clear();
            adapter.notifyDataSetChanged();
            // Concatenated with no separators: baseUrl "b/", apiPath "w/" and seriesId "7" give
            // "b/w/7".
            HttpRequest request = MoApi.request(this, config.baseUrl + config.apiPath + seriesId);
            MoApi.client.newCall(request).enqueue(new ScrapeCallback(this, new int[]{0}, MoApi.client, request, 0));
        }, () -> {
            loadingView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        });
    }

    /** After the work was read (androidx.activity.d_2 kind 29): hides the loader, shows the rows. */
    public static void showEpisodes(Episeod_Activity_MO activity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.adapter.notifyDataSetChanged();
        // The empty text shows only for a movie with no entry; an empty series shows nothing here.
        activity.emptyView.setVisibility(activity.episodeList.isEmpty() && "true".equals(activity.isMovie)
                ? View.VISIBLE : View.GONE);
    }
}
