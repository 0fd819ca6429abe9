/*
 * Shows the episodes of one WeCima series. onCreate reads the title, cover, page address and proxy
 * from the intent extras, binds the views and calls loadEpisodes, which the retry button also
 * calls. loadEpisodes fetches the page on an OkHttp callback thread, writes the body to the cache
 * file, posts the season links to the UI thread and runs ActivityTask 22 on that same callback
 * thread. parsePage is static and takes the activity as a parameter, and it hands its episode list
 * back to the UI thread through ActivityTask 23. The episodes list is final and is given to the
 * adapter once, so the rows always come from that one list instance.
 */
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

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.callbacks.ActivityTask;
import app.callbacks2.EpisodeListTask;
import app.holders.HolderSupport;
import app.home.banner.ListAdapterFactory;
import g.ActivityRef;
import ji.c0_2;
import ji.d0_2;
import ji.g0_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import momodel.SeasonCategory;
import smmodels.SeasonEpisodeItem;

/**
 * WeCima (SM) episodes. The title page is fetched into cached_response_sm.txt and read on the
 * network thread (ActivityTask 22 -> 23); its season links fill the spinner (EpisodeListTask
 * tag 2), and a picked season is loaded through the proxy (SeasonSelectListener -> PageCallback
 * 11) and parsed by {@link #parsePage}. Rows (ListAdapterFactory kind 15) open Server_Activity_SM.
 */
public class Episeod_Activity_SM extends ActivityRef {

    /** Read by EpisodeListTask only to initialise the class. */
    public static final int defaultFlag = 0;
    /**
     * A private file in the app's internal storage; each successful load overwrites it with the
     * latest page body.
     */
    static final String CACHE_FILE = "cached_response_sm.txt";

    /**
     * Raw list handed to the adapter in onCreate; because it is final, the adapter and this field
     * always refer to the same list.
     */
    public final ArrayList episodes = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public LottieAnimationView progressBar;
    public TextView emptyView;
    public LinearLayout errorLayout;
    public Spinner seasonSpinner;
    public SharedPreferences prefs;
    /**
     * seasonPrefKey is set to pageUrl, so the saved season is stored per title page.
     */
    public String seriesName, coverUrl, pageUrl, sourceUrl, seasonPrefKey;
    /**
     * Kept as strings from the extras; the port is parsed only when both host and port are
     * present.
     */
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
        // Keying the saved season by the page url keeps each series' choice separate inside
        // SpinnerPrefs.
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
        // Retry reruns the whole load, including the season list and the cache write.
        findViewById(R.id.retry_button_eps).setOnClickListener(v -> loadEpisodes());
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ListAdapterFactory(this, episodes, 15);
        recyclerView.setAdapter(adapter);
        loadEpisodes();
    }

    /**
     * Fetches the title page (through the proxy of the extras) into cached_response_sm.txt, then
     * reads it: its seasons into the spinner, its episodes through ActivityTask 22.
     */
    public void loadEpisodes() {
        // Hides any earlier error before the loader shows, so a retry starts from the loading
        // state.
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        OkHttpClient.Builder real = new OkHttpClient.Builder();
        // Both extras are needed; with either one missing the request goes out without a proxy. A
        // port that is not a number makes Integer.parseInt throw here, on the UI thread.
        if (proxyHost != null && proxyPort != null) {
            real.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort))));
        }
        d0_2 client = new d0_2(new c0_2(real));
        g0_2 request = new g0_2(new Request.Builder().url(pageUrl).build());
        // A one-element array lets the anonymous callback share a retry count with
        // HolderSupport.retry; when retry returns false, the error layout is shown.
        int[] retries = {0};
        client.a(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure runs on the network thread, so the retry layout is posted to the UI
                // thread.
                if (!HolderSupport.retry(retries, client, request, this)) {
                    runOnUiThread(() -> showLoadError());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the cache file even if reading the body or writing
                // fails. An IOException from either one goes to onFailure and takes the same retry
                // path as a network error.
                try (FileOutputStream out = openFileOutput(CACHE_FILE, Context.MODE_PRIVATE)) {
                    String html = HolderSupport.body(response);
                    out.write(html.getBytes(StandardCharsets.UTF_8));
                    // The spinner setup touches views, so it is posted. ActivityTask 22 then runs
                    // right here, inside the try and before the stream is closed.
                    runOnUiThread(() -> showSeasons(html));
                    new ActivityTask(Episeod_Activity_SM.this, 22, new Handler(Looper.getMainLooper())).run();
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    /** Shows the retry layout. */
    public void showLoadError() {
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /** Season links of the page: names and urls for the spinner (only when there are several). */
    private void showSeasons(String html) {
        // These are the links under the season list block; parsePage uses the sibling episode list
        // inside the same div.Seasons--Episodes.
        fj.d_2 links = wc.d_2.z(html).J("div.Seasons--Episodes div.List--Seasons--Episodes a");
        // With zero or one season there is nothing to choose, so the spinner stays hidden and no
        // EpisodeListTask runs.
        if (links.size() < 2) {
            seasonSpinner.setVisibility(View.GONE);
            return;
        }
        ArrayList<SeasonCategory> names = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < links.size(); i++) {
            // Names and urls are added at the same index, so position i in one list matches
            // position i in the other.
            names.add(new SeasonCategory(links.e(i).h().trim()));
            urls.add(links.e(i).a("href"));
        }
        // Looks up the stored url, which defaults to the first link. indexOf gives -1 when the
        // saved url is no longer on the page, and max turns that into 0. For example, a saved url
        // that is the third link gives 2, and a vanished one gives 0.
        int position = Math.max(0, urls.indexOf(prefs.getString(seasonPrefKey, urls.get(0))));
        seasonSpinner.setVisibility(View.VISIBLE);
        new EpisodeListTask(this, names, position, urls, prefs, 2).run();
    }

    /** Episodes of a loaded season page, shown through ActivityTask 23 (newest last). */
    public static void parsePage(Episeod_Activity_SM activity, String html) {
        // Uses the same block as showSeasons, but the episode list; no matches give an empty list,
        // which still goes through ActivityTask 23.
        fj.d_2 links = wc.d_2.z(html).J("div.Seasons--Episodes div.Episodes--Seasons--Episodes a");
        ArrayList<SeasonEpisodeItem> list = new ArrayList<>();
        for (int i = 0; i < links.size(); i++) {
            // coverUrl is passed twice, in the fourth and the last argument positions.
            list.add(new SeasonEpisodeItem(links.e(i).h(), links.e(i).a("href"), activity.seriesName,
                    activity.coverUrl, activity.pageUrl, activity.sourceUrl, activity.coverUrl));
        }
        // parsePage may run off the UI thread, so the list is handed over through runOnUiThread.
        activity.runOnUiThread(new ActivityTask(activity, 23, list));
    }
}
