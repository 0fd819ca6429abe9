/*
 * Lists the episodes of one JO title. onCreate reads the intent, hides the layout's spinner and
 * calls loadSeasons. loadSeasons requests detailUrl plus "/episodes/" and passes the reply,
 * together with that URL, to PageCallback 7. The retry button repeats the same call, and
 * showRetryLayout is the failure end that replaces the loader with the retry panel.
 */
package com.app.cimacloud.Server_JO.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

import app.scrape.PageCallback;
import g.ActivityRef;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * JO episode list: loadSeasons requests the title document's "episodes" collection (as
 * ActionRunnable 22 does); PageCallback 7 turns the documents into episodes and the list runnable
 * (DispatchTask 0) shows them; failures reach showRetryLayout.
 */
public class Episeod_Activity_JO extends ActivityRef {

    /**
     * The callback side fills this list; it is final, so the list object itself never changes.
     */
    public final ArrayList episodes = new ArrayList<>();
    public String title, image, mainUrl, detailUrl;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    public LottieAnimationView loadingView;
    public TextView notEpsText;
    public View retryLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        detailUrl = getIntent().getStringExtra("detailUrl");
        mainUrl = getIntent().getStringExtra("mainUrl");
        ((TextView) findViewById(R.id.textView_home_eps)).setText(title);
        findViewById(R.id.back_eps).setOnClickListener(v -> finish());
        // The shared episode layout includes a spinner that this screen does not use.
        findViewById(R.id.spinner_eps).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView_eps);
        loadingView = findViewById(R.id.progressBar2);
        notEpsText = findViewById(R.id.text_not_eps);
        retryLayout = findViewById(R.id.linear_retry_eps);
        findViewById(R.id.retry_button_eps).setOnClickListener(v -> loadSeasons(this));
        // Starts hidden; whether there are no episodes is only known once the reply has been read.
        notEpsText.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(this);
        loadSeasons(this);
    }

    /** Requests detailUrl + "/episodes/"; PageCallback 7 parses the documents. */
    public static void loadSeasons(Episeod_Activity_JO activity) {
        activity.retryLayout.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        // Example: detailUrl D gives D/episodes/, and that URL is also passed to PageCallback.
        String url = activity.detailUrl + "/episodes/";
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new PageCallback(activity, url, 7));
    }

    /** Shows the retry layout. */
    public static void showRetryLayout(Episeod_Activity_JO activity) {
        // Hides the loader so the retry panel does not appear on top of a running animation.
        activity.loadingView.setVisibility(View.GONE);
        activity.retryLayout.setVisibility(View.VISIBLE);
    }
}
