/*
 * Shows one title's episodes in a single-column list, using the title, page link, site base, proxy
 * and season lists passed in the opening intent. onCreate binds the views, wires the back and
 * retry buttons, builds ItemsAdapter over the shared episodes list and then calls loadEpisodes.
 * The retry button calls loadEpisodes again. The chosen season is remembered in the SpinnerPrefs
 * preferences under the title's page link, so reopening the same title starts at that season.
 */
package com.app.cimacloud.Server_PM.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

import app.adapters.ItemsAdapter;
import app.callbacks2.EpisodeListTask;
import app.obretec.video.DispatchTask;
import g.ActivityRef;

/**
 * PM episode list. A title without seasons ("0") gets the movie entry through DispatchTask 22;
 * otherwise EpisodeListTask 1 fills the season spinner and SeasonSelectListener 1 loads the chosen
 * season through the proxy (app.ads.ScrapeCallback 12 -> DispatchTask 23).
 */
public class Episeod_Activity_PM extends ActivityRef {

    /** Read by EpisodeListTask only to initialise the class. */
    public static final int defaultFlag = 0;

    /**
     * The adapter is built once over this list and the tasks fill it in place. It is final so that
     * clearing and refilling it always reaches the instance the adapter shows.
     */
    public final ArrayList episodes = new ArrayList<>();
    public String seriesName, coverUrl, pageUrl, sourceUrl, seasonCount, seasonPrefKey;
    public String proxyHost, proxyPort;
    public SharedPreferences prefs;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    public Spinner seasonSpinner;
    public LottieAnimationView progressBar;
    public TextView emptyView;
    public View errorLayout;
    public Button retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);
        seriesName = getIntent().getStringExtra("title");
        coverUrl = getIntent().getStringExtra("image");
        pageUrl = getIntent().getStringExtra("detailUrl");
        sourceUrl = getIntent().getStringExtra("mainUrl");
        seasonCount = getIntent().getStringExtra("seasonCount");
        proxyHost = getIntent().getStringExtra("ip");
        proxyPort = getIntent().getStringExtra("port");
        // The page link is the preference key, so each title keeps its own remembered season
        // rather than sharing one across titles.
        seasonPrefKey = pageUrl;
        prefs = getSharedPreferences("SpinnerPrefs", Context.MODE_PRIVATE);

        ((TextView) findViewById(R.id.textView_home_eps)).setText(seriesName);
        findViewById(R.id.back_eps).setOnClickListener(v -> finish());
        seasonSpinner = findViewById(R.id.spinner_eps);
        recyclerView = findViewById(R.id.recyclerView_eps);
        progressBar = findViewById(R.id.progressBar2);
        emptyView = findViewById(R.id.text_not_eps);
        errorLayout = findViewById(R.id.linear_retry_eps);
        retryButton = findViewById(R.id.retry_button_eps);
        retryButton.setOnClickListener(v -> loadEpisodes());
        errorLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ItemsAdapter(this, episodes, 11);
        recyclerView.setAdapter(adapter);
        loadEpisodes();
    }

    /** The movie entry (DispatchTask 22) or the season spinner (EpisodeListTask 1). */
    public void loadEpisodes() {
        // The retry panel is hidden at the start of every attempt, so a retry starts from a clean
        // screen.
        errorLayout.setVisibility(View.GONE);
        ArrayList<String> names = getIntent().getStringArrayListExtra("seasonNames");
        ArrayList<String> urls = getIntent().getStringArrayListExtra("seasonUrls");
        // The constant is on the left of equals, so a null seasonCount does not throw and takes
        // the season-spinner path.
        if ("0".equals(seasonCount)) {
            seasonSpinner.setVisibility(View.GONE);
            // The list is emptied before the movie entry is added, so a retry does not show the
            // entry twice.
            episodes.clear();
            new DispatchTask(this, 22, seasonCount).run();
            return;
        }
        // With no usable season lists, one entry is built from the series name and page link. This
        // also keeps urls.get(0) below from failing on an empty list.
        if (names == null || urls == null || urls.isEmpty()) {
            names = new ArrayList<>();
            urls = new ArrayList<>();
            names.add(seriesName);
            urls.add(pageUrl);
        }
        // Example: urls are [s1, s2, s3] and s2 is saved, so the position is 1. With nothing
        // saved, the default urls.get(0) gives 0. If the saved link is no longer listed, indexOf
        // returns -1 and max raises it to 0.
        int position = Math.max(0, urls.indexOf(prefs.getString(seasonPrefKey, urls.get(0))));
        new EpisodeListTask(this, names, position, urls, prefs, 1).run();
    }
}
