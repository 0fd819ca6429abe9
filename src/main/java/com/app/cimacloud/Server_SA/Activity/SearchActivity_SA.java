/*
 * Searches for the text typed into the toolbar's SearchView and shows the results in a
 * three-column grid, page by page. ResultCallback 13 receives the query text. performSearch builds
 * each request from the config's paths, and the answer handler appends the results to searchList.
 * pageIndex picks the offset, and its value 1 marks a fresh search: only then is the old list
 * cleared. The scroll listener advances pageIndex and repeats performSearch with the same query,
 * guarded by isLoading, isLastPage and a non-null query.
 */
package com.app.cimacloud.Server_SA.Activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import java.net.URLEncoder;
import java.util.ArrayList;

import app.adapters.ListAdapter;
import app.ads.AppConfig;
import app.ui.listeners.ResultCallback;
import app.ui.tasks.ScrapeCallback;
import g.ActivityRef;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import samodel.SaItem;

/**
 * SA (animeslayer) search (activity_search): ResultCallback action 13 listens to the query; page
 * pageIndex is domain + seventhPath + offset (42 a page) + eighthPath + query + ninthPath with the
 * client headers (as app.ui2.SearchFragment); ScrapeCallback kind 23 adds the cards to searchList,
 * an unusable answer ends paging (DispatchTask 1).
 */
public class SearchActivity_SA extends ActivityRef {

    public static final int PAGE_SIZE = 42;
    public RecyclerView recyclerView;
    public View suggestionList;
    public RecyclerView.LayoutManager layoutManager;
    public ListAdapter adapter;
    /** The shown cards; every result page is appended to it (ScrapeCallback kind 23). */
    public final ArrayList<SaItem> searchList = new ArrayList<>();
    /** Query suggestions: emptied whenever the query text changes or is submitted (ResultCallback). */
    public final ArrayList<String> results = new ArrayList<>();
    public LottieAnimationView loadingView, progressBar;
    public ProgressBar loadMoreProgress;
    public TextView emptyText;
    public ImageView clearButton;
    public SearchView searchView;
    /**
     * performSearch reads only pageIndex; currentPage moves alongside it. Old results are cleared
     * only when pageIndex is 1, so it must be set back to 1 before a new query is searched.
     */
    public int currentPage = 1, pageIndex = 1;
    public boolean isLoading, isLastPage;
    public String query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.topAppBar);
        s(toolbar);
        recyclerView = findViewById(R.id.recyclerview_search);
        // suggestionList is the same RecyclerView that holds the results.
        suggestionList = recyclerView;
        emptyText = findViewById(R.id.text_oprea);
        loadingView = findViewById(R.id.prog_search);
        progressBar = loadingView;
        loadMoreProgress = findViewById(R.id.prog_search_pagin);
        clearButton = findViewById(R.id.clear_search);
        clearButton.setOnClickListener(v -> {
            if (searchView != null) {
                // The second argument false empties the text without submitting it, so no search
                // is started.
                searchView.setQuery("", false);
            }
        });
        layoutManager = new GridLayoutManager(this, 3);
        adapter = new ListAdapter(this, 0, searchList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Nothing loads when the screen opens; the animation stays hidden until a query arrives.
        progressBar.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // query != null keeps scrolling from requesting pages before any search has been
                // made.
                if (dy > 0 && !view.canScrollVertically(1) && !isLoading && !isLastPage && query != null) {
                    isLoading = true;
                    currentPage++;
                    // Both counters advance together before performSearch, which builds the offset
                    // from the new pageIndex.
                    pageIndex++;
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    performSearch(SearchActivity_SA.this);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(getString(R.string.search1));
        searchView.setOnQueryTextListener(new ResultCallback(this, 13));
        return true;
    }

    /** Requests result page pageIndex of query; ScrapeCallback kind 23 (3 retries) parses it. */
    public static void performSearch(SearchActivity_SA activity) {
        // Only the first page of a search clears the old results; later pages are appended behind
        // them.
        if (activity.pageIndex == 1) {
            activity.emptyText.setVisibility(View.GONE);
            activity.suggestionList.setVisibility(View.VISIBLE);
            activity.searchList.clear();
            activity.adapter.notifyDataSetChanged();
        }
        AppConfig config = ((MyApplication) activity.getApplication()).config;
        // Without a config no request is sent. The internet message replaces the results area, and
        // the other paging state is left as it was.
        if (config == null) {
            activity.progressBar.setVisibility(View.GONE);
            activity.emptyText.setText(activity.getString(R.string.internet));
            activity.emptyText.setVisibility(View.VISIBLE);
            return;
        }
        String encoded;
        try {
            // Encodes the query in form style, so a space becomes "+" and other characters outside
            // letters and digits are percent-escaped. UTF-8 is always supported, so the raw-query
            // fallback is not reached in practice.
            encoded = URLEncoder.encode(activity.query, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            encoded = activity.query;
        }
        // The offset sits between seventhPath and eighthPath, and the encoded query between
        // eighthPath and ninthPath. For example, pageIndex 2 puts (2 - 1) * 42 = 42 there.
        f0_2 builder = new f0_2().e(config.domain + config.seventhPath + (activity.pageIndex - 1) * PAGE_SIZE
                        + config.eighthPath + encoded + config.ninthPath)
                .a("Accept", "application/json")
                .a("Accept", "application/*+json")
                .a("Client-Secret", config.clientSecret)
                .a("Client-Id", config.clientId);
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(builder);
        // Every page gets a fresh client, request and counter array starting at 0, which the
        // callback receives together.
        client.a(request).enqueue(new ScrapeCallback(activity, new int[]{0}, client, request, 23));
    }
}
