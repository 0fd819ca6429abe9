/*
 * Lists one title's episodes by scraping the HTML page named by the "detailUrl" extra. onCreate
 * reads the extras, binds a single-column list to episodes through ListAdapterFactory, and calls
 * loadEpisodes, which the retry button also calls. loadEpisodes fetches the page with OkHttp and
 * picks each linked anchor inside li.video-grid div.thumb with Jsoup. It builds one VideoItem per
 * link with the screen's poster image, then replaces the list contents on the UI thread.
 */
package com.app.cimacloud.Server_FH.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.io.IOException;
import java.util.ArrayList;

import app.home.banner.ListAdapterFactory;
import app.model.VideoItem;
import g.ActivityRef;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * FH episode list: the title page's episode links (ListAdapterFactory kind 4, which opens
 * Server_Activity_FH); no first-commit callback serves this screen, so the page is read here.
 */
public class Episeod_Activity_FH extends ActivityRef {

    /**
     * Raw list of VideoItem, cleared and refilled on each successful load so a retry does not add
     * duplicates.
     */
    public final ArrayList episodes = new ArrayList<>();
    public String title, image, detailUrl, mainUrl;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ListAdapterFactory adapter;
    public LottieAnimationView loadingView;
    public TextView notEpsText;
    public LinearLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        detailUrl = getIntent().getStringExtra("detailUrl");
        mainUrl = getIntent().getStringExtra("mainUrl");

        TextView toolbarText = findViewById(R.id.textView_home_eps);
        toolbarText.setText(title);
        findViewById(R.id.back_eps).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView_eps);
        loadingView = findViewById(R.id.progressBar2);
        notEpsText = findViewById(R.id.text_not_eps);
        errorLayout = findViewById(R.id.linear_retry_eps);
        errorLayout.setVisibility(View.GONE);
        // Retry repeats the whole page request.
        findViewById(R.id.retry_button_eps).setOnClickListener(v -> loadEpisodes());
        layoutManager = new LinearLayoutManager(this);
        adapter = new ListAdapterFactory(this, episodes, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadEpisodes();
    }

    /** Requests the title page and lists its video-grid links (the FH page shape VideoPageCallback reads). */
    public void loadEpisodes() {
        errorLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        Request request = new Request.Builder().url(detailUrl).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the current list is left as it is and only the retry layout appears.
                runOnUiThread(() -> {
                    loadingView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList found = new ArrayList<>();
                // Only anchors that have an href are taken. The HTTP status is not checked, so an
                // error page simply matches nothing and leads to the "no episodes" text.
                for (Element link : Jsoup.parse(response.body().string()).select("li.video-grid div.thumb a[href]")) {
                    // An anchor whose title attribute is empty falls back to the screen's title
                    // extra.
                    found.add(new VideoItem(image, link.attr("title").isEmpty() ? title : link.attr("title"), link.attr("href")));
                }
                runOnUiThread(() -> {
                    loadingView.setVisibility(View.GONE);
                    // The list is replaced wholesale, then the adapter is told everything changed.
                    episodes.clear();
                    episodes.addAll(found);
                    adapter.notifyDataSetChanged();
                    // Shown whenever the page had no matching links.
                    notEpsText.setVisibility(episodes.isEmpty() ? View.VISIBLE : View.GONE);
                });
            }
        });
    }
}
