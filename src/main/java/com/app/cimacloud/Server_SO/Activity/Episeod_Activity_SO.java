/*
 * Lists the episodes of an SO title. onCreate stores the extras, wires back and retry to
 * EpisodeClickHandler tags 0 and 1, and calls loadEpisodes. loadEpisodes either adds one
 * EpisodeItem built from the extras and passes control to DispatchTask 26 without any request, or
 * enqueues a request for the seasons and leaves the rest to ScrapeCallback kind 28.
 */
package com.app.cimacloud.Server_SO.Activity;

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

import app.dispatch2.EpisodeClickHandler;
import app.model.EpisodeItem;
import app.ui.tasks.ScrapeCallback;
import g.ActivityRef;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/**
 * SO episodes. A film (or a title without a seasons path) gets one row at once (DispatchTask.kt
 * 26) carrying its sources JSON; a series asks for its seasons
 * (mainUrl + "pathepisode_so" + id) and app.ui.tasks.ScrapeCallback kind 28 fills the season
 * spinner (saved season in "SpinnerPrefs" under {@link #seriesId}) or shows the empty view
 * (DispatchTask.kt 27). Rows (ListAdapterFactory kind 16) open Server_Activity_SO.
 */
public class Episeod_Activity_SO extends ActivityRef {

    public final ArrayList episodes = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public LottieAnimationView progressBar, loadingView;
    public TextView emptyView, errorText;
    public ImageView errorImage;
    public LinearLayout errorLayout;
    public Button retryButton;
    public Spinner seasonSpinner;
    public String title, image, detailUrl, mainUrl, type, jsonSource, episodePath, codePath, cover;
    public String seriesId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        detailUrl = getIntent().getStringExtra("detailUrl");
        mainUrl = getIntent().getStringExtra("mainUrl");
        type = getIntent().getStringExtra("type");
        jsonSource = getIntent().getStringExtra("JsonSource");
        episodePath = getIntent().getStringExtra("pathepisode_so");
        codePath = getIntent().getStringExtra("pathcode_so");
        cover = getIntent().getStringExtra("cover_so");
        // seriesId is the detailUrl extra itself; it is appended to the seasons request url.
        seriesId = detailUrl;

        ((TextView) findViewById(R.id.textView_home_eps)).setText(title);
        findViewById(R.id.back_eps).setOnClickListener(new EpisodeClickHandler(this, 0));
        seasonSpinner = findViewById(R.id.spinner_eps);
        recyclerView = findViewById(R.id.recyclerView_eps);
        progressBar = findViewById(R.id.progressBar2);
        // loadingView and progressBar refer to the same view, so showing or hiding either one
        // affects both.
        loadingView = progressBar;
        emptyView = findViewById(R.id.text_not_eps);
        errorLayout = findViewById(R.id.linear_retry_eps);
        errorImage = findViewById(R.id.retry_image_eps);
        errorText = findViewById(R.id.retry_text_eps);
        retryButton = findViewById(R.id.retry_button_eps);
        retryButton.setOnClickListener(new EpisodeClickHandler(this, 1));
        errorLayout.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        loadEpisodes();
    }

    /** A film: one row with its sources; a series: the seasons request (ScrapeCallback kind 28). */
    public void loadEpisodes() {
        // Cleared first so a retry neither adds a second film row nor keeps rows from an earlier
        // load.
        episodes.clear();
        progressBar.setVisibility(View.VISIBLE);
        // A film, a missing mainUrl or a missing seasons path all take the single-row branch. For
        // example, a series whose episodePath is null still gets one row named after its title,
        // because no seasons url could be built.
        if ((type != null && type.contains("movie")) || mainUrl == null || episodePath == null) {
            seasonSpinner.setVisibility(View.GONE);
            // Films get a fixed label as the row name; other titles reuse their own title.
            String name = type != null && type.contains("movie") ? "الفيلم" : title;
            // The row reuses detailUrl, the sources JSON and mainUrl from the extras; this branch
            // makes no request.
            episodes.add(new EpisodeItem(detailUrl, name, title, jsonSource, mainUrl));
            new app.server.callbacks.DispatchTask(this, 26).run();
            return;
        }
        d0_2 client = new d0_2();
        // The url is plain concatenation of mainUrl, episodePath and seriesId with no separator
        // added, so the path extra has to carry its own slashes.
        g0_2 request = new g0_2(new f0_2().e(mainUrl + episodePath + seriesId));
        // The one-element counter starts each load at zero retries.
        client.a(request).enqueue(new ScrapeCallback(this, new int[]{0}, client, request, 28));
    }
}
