/*
 * Lists the episodes of one CM title in a single column, with the season spinner hidden. onCreate
 * reads the intent extras, chooses the item selector, builds one adapter over episodes and calls
 * loadEpisodes. loadEpisodes picks one of three sources. A film is shown as itself. In check mode,
 * when the cache file exists, a cached response is read by ActionRunnable on a background thread.
 * Otherwise, url_watch is fetched with OkHttp. showEpisodes and showLoadError settle the screen,
 * and retry calls loadEpisodes again.
 */
package com.app.cimacloud.Server_CM.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.ScrapeCallback;
import app.cm.model.CmItem;
import app.home.banner.ListAdapterFactory;
import app.task.ActionRunnable;
import g.ActivityRef;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * CM episode list (activity_episeod): the watch page "url_watch" is parsed by ScrapeCallback 7, or,
 * in "check" mode, the copy cached in cached_response_cm.txt by ActionRunnable 20.
 */
public class Episeod_Activity_CM extends ActivityRef {

    /** Read by ActionRunnable only to initialise the class. */
    public static final int requestCode = 0;

    /**
     * The one list the adapter holds. It is cleared and refilled in place, never replaced, so
     * notifyDataSetChanged is enough to update the view.
     */
    public final ArrayList<CmItem> episodes = new ArrayList<>();
    public String itemSelector, seriesName, coverUrl, sourceUrl, mainUrl, state, watchUrl, epsData, epsCheck;
    public RecyclerView recyclerView;
    public ListAdapterFactory adapter;
    public LottieAnimationView progressBar;
    public TextView emptyText, errorText;
    public LinearLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);
        seriesName = getIntent().getStringExtra("title");
        coverUrl = getIntent().getStringExtra("image");
        sourceUrl = getIntent().getStringExtra("detailUrl");
        mainUrl = getIntent().getStringExtra("mainUrl");
        state = getIntent().getStringExtra("getstate");
        watchUrl = getIntent().getStringExtra("url_watch");
        epsData = getIntent().getStringExtra("data_eps_cm");
        epsCheck = getIntent().getStringExtra("check_eps_cm");
        // A non-empty data_eps_cm extra overrides the default selector div.dropdown-menu.
        itemSelector = epsData != null && !epsData.isEmpty() ? epsData : "div.dropdown-menu";

        ((TextView) findViewById(R.id.textView_home_eps)).setText(seriesName);
        findViewById(R.id.back_eps).setOnClickListener(v -> finish());
        findViewById(R.id.spinner_eps).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView_eps);
        progressBar = findViewById(R.id.progressBar2);
        emptyText = findViewById(R.id.text_not_eps);
        errorLayout = findViewById(R.id.linear_retry_eps);
        errorText = findViewById(R.id.retry_text_eps);
        errorLayout.setVisibility(View.GONE);
        findViewById(R.id.retry_button_eps).setOnClickListener(v -> loadEpisodes());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created once here; later loads only notify it.
        adapter = new ListAdapterFactory(this, episodes, 2);
        recyclerView.setAdapter(adapter);
        loadEpisodes();
    }

    /** A film is its own single episode; otherwise the episodes come from the cache or the watch page. */
    public void loadEpisodes() {
        // Emptied first so that each retry starts clean.
        episodes.clear();
        errorLayout.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // A film needs no request: one item is built from the intent's own values and shown at
        // once.
        if (state != null && state.contains("فيلم")) {
            episodes.add(new CmItem(seriesName, watchUrl, seriesName, coverUrl, sourceUrl, coverUrl));
            showEpisodes(this);
            return;
        }
        // Cache mode needs both the check marker in check_eps_cm and an existing cache file in the
        // app's files directory; without either, the page is fetched.
        if (epsCheck != null && epsCheck.contains("check") && new File(getFilesDir(), "cached_response_cm.txt").exists()) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // A single-thread executor keeps the cache read off the UI thread; mainHandler, bound
            // to the main looper, is passed to the task.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new ActionRunnable(this, 20, mainHandler));
            // shutdown still lets the queued task finish, after which the thread ends, so no
            // executor is left running.
            executor.shutdown();
            return;
        }
        Request request = new Request.Builder().url(watchUrl).build();
        new OkHttpClient().newCall(request).enqueue(new ScrapeCallback(this, 7));
    }

    /** Binds the parsed episodes, or the empty text when there are none. */
    public static void showEpisodes(Episeod_Activity_CM activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.adapter.notifyDataSetChanged();
        // The empty text shows only when no episode was parsed.
        activity.emptyText.setVisibility(activity.episodes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The retry panel. */
    public static void showLoadError(Episeod_Activity_CM activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.errorText.setText("لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى");
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
