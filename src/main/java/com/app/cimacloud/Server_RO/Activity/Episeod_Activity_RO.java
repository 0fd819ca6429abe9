package com.app.cimacloud.Server_RO.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

import app.handlers3.EpisodeClickListener;
import app.ui.tasks.ScrapeCallback;
import g.ActivityRef;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/**
 * RO episodes (activity_episeod): the seasons of the series (GET "mainUrl" + "pathepisode_so" +
 * id + "pathcode_so") are parsed by ScrapeCallback kind 16 into the season spinner, which restores
 * the season saved under seriesId in "SpinnerPrefs"; the chosen season's episodes go to episodes
 * and UiActionRunnable 9 shows them (EntryAdapter kind 13 -> Server_Activity_RO).
 */
public class Episeod_Activity_RO extends ActivityRef {

    public final ArrayList<Object> episodes = new ArrayList<>();
    /** EntryAdapter (UiActionRunnable 9) or ListAdapterFactory (UiUpdateRunnable 8), both kind 13. */
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public LottieAnimationView loadingView, progressBar;
    public TextView emptyView, errorText;
    public ImageView errorImage;
    public LinearLayout errorLayout;
    public Button retryButton;
    public Spinner seasonSpinner;
    public String seriesId, title, mainUrl, pathEpisode, pathCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);
        seriesId = getIntent().getStringExtra("detailUrl");
        title = getIntent().getStringExtra("title");
        mainUrl = getIntent().getStringExtra("mainUrl");
        pathEpisode = getIntent().getStringExtra("pathepisode_so");
        pathCode = getIntent().getStringExtra("pathcode_so");
        ((TextView) findViewById(R.id.textView_home_eps)).setText(title);
        findViewById(R.id.back_eps).setOnClickListener(new EpisodeClickListener(this, 0));
        seasonSpinner = findViewById(R.id.spinner_eps);
        recyclerView = findViewById(R.id.recyclerView_eps);
        loadingView = findViewById(R.id.progressBar2);
        progressBar = loadingView;
        emptyView = findViewById(R.id.text_not_eps);
        errorLayout = findViewById(R.id.linear_retry_eps);
        errorImage = findViewById(R.id.retry_image_eps);
        errorText = findViewById(R.id.retry_text_eps);
        retryButton = findViewById(R.id.retry_button_eps);
        retryButton.setOnClickListener(new EpisodeClickListener(this, 1));
        layoutManager = new LinearLayoutManager(this);
        emptyView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        loadEpisodes();
    }

    /** Requests the seasons of seriesId; ScrapeCallback kind 16 (3 retries) parses them. */
    public void loadEpisodes() {
        progressBar.setVisibility(View.VISIBLE);
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(new f0_2().e(mainUrl + pathEpisode + seriesId + pathCode));
        client.a(request).enqueue(new ScrapeCallback(this, new int[]{0}, client, request, 16));
    }
}
