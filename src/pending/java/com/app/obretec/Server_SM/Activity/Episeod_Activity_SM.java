package com.app.cimacloud.Server_SM.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.io.File;
import java.util.ArrayList;

import app.callbacks.ActivityTask;
import app.callbacks2.EpisodeListTask;
import app.home.banner.ListAdapterFactory;
import g.ActivityRef;
import momodel.SeasonCategory;
import smmodels.SeasonEpisodeItem;

/**
 * WeCima (SM) episodes. The title page cached in cached_response_sm.txt is read on a worker thread
 * (ActivityTask 22 -> 23); its season links fill the spinner (EpisodeListTask tag 2), and a picked
 * season is loaded through the proxy (SeasonSelectListener -> PageCallback 11) and parsed by
 * {@link #parsePage}. Rows (ListAdapterFactory kind 15) open Server_Activity_SM.
 */
public class Episeod_Activity_SM extends ActivityRef {

    /** Read by EpisodeListTask only to initialise the class. */
    public static final int defaultFlag = 0;
    static final String CACHE_FILE = "cached_response_sm.txt";

    public final ArrayList episodes = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public LottieAnimationView progressBar;
    public TextView emptyView;
    public LinearLayout errorLayout;
    public Spinner seasonSpinner;
    public SharedPreferences prefs;
    public String seriesName, coverUrl, pageUrl, sourceUrl, seasonPrefKey;
    public String proxyHost, proxyPort;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);
        seriesName = getIntent().getStringExtra("title");
        coverUrl = getIntent().getStringExtra("image");
        pageUrl = getIntent().getStringExtra("detailUrl");
        sourceUrl = getIntent().getStringExtra("mainUrl");
        proxyHost = getIntent().getStringExtra("ip");
        proxyPort = getIntent().getStringExtra("port");
        seasonPrefKey = pageUrl;
        prefs = getSharedPreferences("SpinnerPrefs", Context.MODE_PRIVATE);

        ((TextView) findViewById(R.id.textView_home_eps)).setText(seriesName);
        findViewById(R.id.back_eps).setOnClickListener(v -> finish());
        seasonSpinner = findViewById(R.id.spinner_eps);
        recyclerView = findViewById(R.id.recyclerView_eps);
        progressBar = findViewById(R.id.progressBar2);
        emptyView = findViewById(R.id.text_not_eps);
        errorLayout = findViewById(R.id.linear_retry_eps);
        errorLayout.setVisibility(View.GONE);
        findViewById(R.id.retry_button_eps).setOnClickListener(v -> loadEpisodes());
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ListAdapterFactory(this, episodes, 15);
        recyclerView.setAdapter(adapter);
        loadEpisodes();
    }

    /** Reads the cached title page: its seasons into the spinner, its episodes through ActivityTask 22. */
    public void loadEpisodes() {
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (!new File(getFilesDir(), CACHE_FILE).exists()) {
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        new Thread(() -> {
            String html = readCache();
            runOnUiThread(() -> showSeasons(html));
        }).start();
        new Thread(new ActivityTask(this, 22, new Handler(Looper.getMainLooper()))).start();
    }

    private String readCache() {
        StringBuilder builder = new StringBuilder();
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(
                openFileInput(CACHE_FILE), java.nio.charset.StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                builder.append(line);
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /** Season links of the page: names and urls for the spinner (only when there are several). */
    private void showSeasons(String html) {
        fj.d_2 links = wc.d_2.z(html).J("div.Seasons--Episodes div.List--Seasons--Episodes a");
        if (links.size() < 2) {
            seasonSpinner.setVisibility(View.GONE);
            return;
        }
        ArrayList<SeasonCategory> names = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < links.size(); i++) {
            names.add(new SeasonCategory(links.e(i).h().trim()));
            urls.add(links.e(i).a("href"));
        }
        int position = Math.max(0, urls.indexOf(prefs.getString(seasonPrefKey, urls.get(0))));
        seasonSpinner.setVisibility(View.VISIBLE);
        new EpisodeListTask(this, names, position, urls, prefs, 2).run();
    }

    /** Episodes of a loaded season page, shown through ActivityTask 23 (newest last). */
    public static void parsePage(Episeod_Activity_SM activity, String html) {
        fj.d_2 links = wc.d_2.z(html).J("div.Seasons--Episodes div.Episodes--Seasons--Episodes a");
        ArrayList<SeasonEpisodeItem> list = new ArrayList<>();
        for (int i = 0; i < links.size(); i++) {
            list.add(new SeasonEpisodeItem(links.e(i).h(), links.e(i).a("href"), activity.seriesName,
                    activity.coverUrl, activity.pageUrl, activity.sourceUrl, activity.coverUrl));
        }
        activity.runOnUiThread(new ActivityTask(activity, 23, list));
    }
}
