/*
 * Searches one of two FH domains taken from the application's AppConfig and shows the results in a
 * three-column grid. sourceMode comes from the "mode" extra and defaults to "1". A mode containing
 * "1" pages the first domain with currentPage; otherwise one containing "2" pages the second with
 * currentPageAlt. When the last card is visible, the scroll listener bumps the matching counter
 * and calls searchFirstSource or searchSecondSource, which build the URL and pass it to search.
 * search scrapes li.video-grid cells with Jsoup and appends them to results on the UI thread, and
 * isLoading and isLastPage gate further pages.
 */
package com.app.cimacloud.Server_FH.Activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.ads.AppConfig;
import app.callbacks2.ResultRouter;
import app.home.banner.ItemAdapter;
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
 * FH search: the toolbar SearchView goes through ResultRouter (d = text change, h = submit), which
 * resets the paging and searches the first or second FH domain as {@link #sourceMode} says.
 */
public class SearchActivity_FH extends ActivityRef {

    public final ArrayList results = new ArrayList<>();
    /**
     * Each domain keeps its own page counter, and a failure rolls back only the one that matches
     * sourceMode.
     */
    public int currentPage = 1, currentPageAlt = 1;
    public boolean isLoading, isLastPage;
    /**
     * A mode containing both "1" and "2" uses the first domain, because "1" is checked first
     * everywhere.
     */
    public String query, sourceMode = "1";

    public RecyclerView resultsLayout;
    public GridLayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    public View progressBar, clearButton, progressView;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.topAppBar);
        s(toolbar);
        // The default "1" is kept when the extra is absent.
        if (getIntent().getStringExtra("mode") != null) {
            sourceMode = getIntent().getStringExtra("mode");
        }
        resultsLayout = findViewById(R.id.recyclerview_search);
        progressBar = findViewById(R.id.prog_search);
        progressView = findViewById(R.id.prog_search_pagin);
        emptyText = findViewById(R.id.text_oprea);
        clearButton = findViewById(R.id.clear_search);
        // Empties only the results; query, the page counters and isLastPage keep their values.
        clearButton.setOnClickListener(v -> {
            results.clear();
            adapter.notifyDataSetChanged();
        });
        layoutManager = new GridLayoutManager(this, 3);
        adapter = new ItemAdapter(this, 9, results);
        resultsLayout.setLayoutManager(layoutManager);
        resultsLayout.setAdapter(adapter);
        resultsLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                // Uses the same last-visible-card test as the FH list, and additionally needs a
                // query.
                if (!isLoading && !isLastPage && query != null && last >= layoutManager.getItemCount() - 1) {
                    // A mode containing neither "1" nor "2" requests nothing.
                    if (sourceMode.contains("1")) {
                        currentPage++;
                        searchFirstSource(SearchActivity_FH.this);
                    } else if (sourceMode.contains("2")) {
                        currentPageAlt++;
                        searchSecondSource(SearchActivity_FH.this);
                    }
                }
            }
        });
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(getString(R.string.search1));
        searchView.setOnQueryTextListener(new ResultRouter(this, 0));
        return true;
    }

    /** Page {@link #currentPage} of {@link #query} on the first FH domain. */
    public static void searchFirstSource(SearchActivity_FH activity) {
        AppConfig config = ((MyApplication) activity.getApplication()).config;
        // Config is read from the application at call time. For example, with fhDomain D,
        // searchQueryPath P and query "a b" on page 2, the URL is D + "/page/2" + P + "a+b".
        search(activity, config.fhDomain + "/page/" + activity.currentPage + config.searchQueryPath + encodeQuery(activity.query));
    }

    /** Page {@link #currentPageAlt} of {@link #query} on the second FH domain. */
    public static void searchSecondSource(SearchActivity_FH activity) {
        AppConfig config = ((MyApplication) activity.getApplication()).config;
        search(activity, config.fhSecondDomain + "/page/" + activity.currentPageAlt + config.searchQueryPath + encodeQuery(activity.query));
    }

    private static String encodeQuery(String text) {
        try {
            // Form encoding turns spaces into "+", so "a b" becomes "a+b".
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so the raw-text fallback is
            // reached only if that guarantee fails.
            return text;
        }
    }

    private static void search(SearchActivity_FH activity, String url) {
        // The empty text is hidden while a request is in flight.
        activity.isLoading = true;
        activity.emptyText.setVisibility(View.GONE);
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> {
                    activity.isLoading = false;
                    // Example: a failed currentPageAlt 3 drops back to 2, so the next scroll asks
                    // for page 3 again.
                    if (activity.sourceMode.contains("1")) {
                        if (activity.currentPage > 1) activity.currentPage--;
                    } else if (activity.sourceMode.contains("2")) {
                        if (activity.currentPageAlt > 1) activity.currentPageAlt--;
                    }
                    activity.progressBar.setVisibility(View.GONE);
                    // The empty text shows only when no results have been collected for any page.
                    activity.emptyText.setVisibility(activity.results.isEmpty() ? View.VISIBLE : View.GONE);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList found = new ArrayList<>();
                // The HTTP status is not checked; a non-result page just matches no cells.
                for (Element cell : Jsoup.parse(response.body().string()).select("li.video-grid")) {
                    found.add(new VideoItem(cell.select("div.thumb a img").attr("data-src"),
                            cell.select("div.data h2.title a").text(), cell.select("div.thumb a").attr("href")));
                }
                activity.runOnUiThread(() -> {
                    activity.isLoading = false;
                    // An empty page ends scroll paging for the current query.
                    activity.isLastPage = found.isEmpty();
                    activity.progressBar.setVisibility(View.GONE);
                    activity.progressView.setVisibility(View.GONE);
                    activity.resultsLayout.setVisibility(View.VISIBLE);
                    // Appended after earlier pages, so results grow page by page.
                    activity.results.addAll(found);
                    activity.adapter.notifyDataSetChanged();
                    activity.emptyText.setVisibility(activity.results.isEmpty() ? View.VISIBLE : View.GONE);
                });
            }
        });
    }
}
