package com.app.cimacloud.Server_BN.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.episodes.EpisodeItem;
import app.home.banner.ListAdapterFactory;
import app.task.ActionRunnable;
import g.ActivityRef;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * BN episode list: the title page is saved to cached_response_bn.txt, then ActionRunnable kind 5 parses it on a
 * worker thread with {@link #linkSelector}/{@link #titleSelector} and posts the UI step.
 */
public class Episeod_Activity_BN extends ActivityRef {

    /** Read by ActionRunnable only to initialise the class. */
    public static final int bannedWords = 0;

    public final ArrayList<EpisodeItem> episodes = new ArrayList<>();
    public String showTitle, showImage, showLink, showType, baseUrl;
    /** The same list Info_Activity_BN counts; each link's own text is its title, so both pair by index. */
    public String linkSelector = "#epAll a", titleSelector = "#epAll a";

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

    /**
     * Fetches the title page into cached_response_bn.txt, then parses it off the UI thread
     * (ActionRunnable kind 5); a failed fetch shows the retry button.
     */
    public void loadEpisodes() {
        episodes.clear();
        progressBar.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        Request request = new Request.Builder().url(showLink).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(Episeod_Activity_BN.this::showLoadError);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String html = response.body() == null ? "" : response.body().string();
                try (FileOutputStream out = openFileOutput("cached_response_bn.txt", Context.MODE_PRIVATE)) {
                    out.write(html.getBytes(StandardCharsets.UTF_8));
                }
                new ActionRunnable(Episeod_Activity_BN.this, 5, new Handler(Looper.getMainLooper())).run();
            }
        });
    }

    /** Shows the retry button after a failed fetch. */
    public void showLoadError() {
        progressBar.setVisibility(View.GONE);
        retryLayout.setVisibility(View.VISIBLE);
    }

    /** Shows the parsed episodes (the UI step posted after parsing). */
    public void showEpisodes() {
        progressBar.setVisibility(View.GONE);
        emptyText.setVisibility(episodes.isEmpty() ? View.VISIBLE : View.GONE);
        adapter = new ListAdapterFactory(this, episodes, 0);
        recyclerView.setAdapter(adapter);
    }
}
