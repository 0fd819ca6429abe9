/*
 * Searches the MP site and shows the results in a three-column grid. onCreate only prepares the
 * views and starts the config wait, so nothing loads until a query is submitted through the
 * SearchView. loadResults builds the search URL from the config base, the path of the detailUrl
 * extra, the encoded query and the page number. Once a query exists, scrolling to the bottom asks
 * for the next page.
 */
package com.app.cimacloud.Server_MP.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

import app.ads.AppConfig;
import app.detail.async.CallbackDispatcher;
import app.home.banner.ItemAdapter;
import app.ui.tasks.ScrapeCallback;
import g.ActivityRef;
import http.HttpCall;
import http.HttpRequest;
import mpmodel.MpItem;

/**
 * MP search (activity_search): the toolbar SearchView goes through CallbackDispatcher mode 25,
 * which resets the paging and calls {@link #loadResults}; ScrapeCallback kind 7 fills
 * {@link #searchList} and posts mpui.CallbackTask 18 (TrackHolder 18), failures TrackHolder 17.
 */
public class SearchActivity_MP extends ActivityRef {

    /** Page 1 rows, the adapter's list. */
    public final ArrayList<MpItem> items = new ArrayList<>();
    /**
     * The rows of the latest page after the first; each such page gets a new list.
     */
    public ArrayList<MpItem> newItems = new ArrayList<>();
    /** The list ScrapeCallback kind 7 fills: items for page 1, newItems after. */
    public ArrayList<MpItem> searchList = items;
    /**
     * loadCount must be above 1 before the scroll listener pages; loadResults resets it and
     * totalPages when currentPage is 1.
     */
    public int currentPage = 1, totalPages = Integer.MAX_VALUE, loadCount = 1;
    public boolean isLoading, isLastPage;
    public String query, detailUrl, proxyUser, proxyPassword;

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ItemAdapter adapter;
    public LottieAnimationView progressBar;
    /**
     * A plain ProgressBar, shown at the bottom while a later page loads.
     */
    public ProgressBar loadMoreProgress;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.topAppBar);
        s(toolbar);
        detailUrl = getIntent().getStringExtra("detailUrl");
        recyclerView = findViewById(R.id.recyclerview_search);
        progressBar = findViewById(R.id.prog_search);
        loadMoreProgress = findViewById(R.id.prog_search_pagin);
        emptyText = findViewById(R.id.text_oprea);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // query != null keeps scrolling from paging before any search has been made.
                if (!view.canScrollVertically(1) && loadCount > 1 && !isLoading && !isLastPage && query != null) {
                    currentPage++;
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadResults(SearchActivity_MP.this);
                }
            }
        });
        // Both indicators start hidden because no search is running yet.
        progressBar.setVisibility(View.GONE);
        loadMoreProgress.setVisibility(View.GONE);
        // Nothing runs on success; the call only gets the config loaded ahead of the first search,
        // and a failure keeps the progress hidden.
        MpNet.withConfig(this, () -> { }, () -> progressBar.setVisibility(View.GONE));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(getString(R.string.search1));
        searchView.setOnQueryTextListener(new CallbackDispatcher(this, 25));
        return true;
    }

    /** Requests result page currentPage of query for ScrapeCallback kind 7. */
    public static void loadResults(SearchActivity_MP activity) {
        AppConfig config = MpNet.config(activity);
        // Without a config no request is sent; only the progress is hidden.
        if (config == null) {
            activity.progressBar.setVisibility(View.GONE);
            return;
        }
        activity.isLoading = true;
        activity.emptyText.setVisibility(View.GONE);
        // Page 1 fills items, the adapter's list; later pages fill a fresh newItems.
        if (activity.currentPage == 1) {
            // The site gives no page count: an empty page ends the paging (TrackHolder 18).
            activity.totalPages = Integer.MAX_VALUE;
            activity.loadCount = 1;
            activity.searchList = activity.items;
        } else {
            activity.newItems = new ArrayList<>();
            activity.searchList = activity.newItems;
        }
        // Kept for ScrapeCallback kind 9, the authenticator that answers the proxy's challenge.
        activity.proxyUser = config.proxyUser;
        activity.proxyPassword = config.proxyPassword;
        HttpCall client = MpNet.client(config.anime3rbMode, config.proxyHost, config.proxyPort,
                new app.ads.ScrapeCallback(activity, 9));
        String base = config.anime3rbUrl == null ? "" : config.anime3rbUrl;
        // A detailUrl path /search?q= with the query one piece on page 2 gives base +
        // /search?q=one%20piece&page=2; a path without ? gets ?page= instead.
        String url = MpNet.paged(base + MpNet.pathOf(activity.detailUrl) + Uri.encode(activity.query), activity.currentPage);
        HttpRequest request = MpNet.request(url);
        // The client and request are passed on with the callback, which fills searchList from the
        // response.
        client.newCall(request).enqueue(new ScrapeCallback(activity, new int[]{0}, client, request, 7));
    }
}
