/*
 * Runs a paged grid search over one endpoint. The query listener starts requests, performSearch
 * builds each URL from detailUrl, the encoded query and pageIndex, and the scroll listener asks
 * for the next page when the grid reaches its bottom. Page 1 resets items, the adapter and the
 * empty text, while later pages fill a fresh pageItems list. currentPage and pageIndex always move
 * together, and query must be set before any paging can start.
 */
package com.app.cimacloud.Server_PO.Activity;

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

import java.net.URLEncoder;
import java.util.ArrayList;

import app.home.banner.ItemAdapter;
import app.ui.listeners.ResultCallback;
import app.ui.tasks.ScrapeCallback;
import g.ActivityRef;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import pomodel.PoItem;

/**
 * PO search (activity_search): ResultCallback action 9 listens to the query; each result page of
 * "detailUrl" + query is parsed by ScrapeCallback kind 14 into pageItems and shown by
 * UiActionRunnable 2 (ItemAdapter kind 25 over items).
 */
public class SearchActivity_PO extends ActivityRef {

    public RecyclerView recyclerView;
    public View suggestionList;
    public RecyclerView.LayoutManager layoutManager;
    public ItemAdapter adapter;
    public final ArrayList<PoItem> items = new ArrayList<>();
    /** The list the current request fills: items itself for page 1, a fresh list for later pages. */
    public ArrayList<PoItem> pageItems = items;
    /** Query suggestions: emptied whenever the query text changes or is submitted (ResultCallback). */
    public final ArrayList<String> results = new ArrayList<>();
    public LottieAnimationView loadingView, progressBar;
    public ProgressBar loadMoreProgress;
    public TextView emptyText;
    public ImageView clearButton;
    public SearchView searchView;
    /** The API gives no page count: paging ends at the first empty page (SearchUpdateRunnable 0). */
    public int currentPage = 1, pageIndex = 1, totalPages = Integer.MAX_VALUE, loadCount = 1;
    public boolean isLoading, isLastPage, loaded;
    public String detailUrl, query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        detailUrl = getIntent().getStringExtra("detailUrl");
        Toolbar toolbar = findViewById(R.id.topAppBar);
        s(toolbar);
        recyclerView = findViewById(R.id.recyclerview_search);
        // suggestionList is the same RecyclerView, so showing or hiding either name changes the
        // same view.
        suggestionList = recyclerView;
        emptyText = findViewById(R.id.text_oprea);
        loadingView = findViewById(R.id.prog_search);
        // progressBar and loadingView are one Lottie view; it starts hidden because nothing loads
        // until a query arrives.
        progressBar = loadingView;
        loadMoreProgress = findViewById(R.id.prog_search_pagin);
        clearButton = findViewById(R.id.clear_search);
        // Passing false sets the text to empty without submitting it; the null check covers a
        // click before onCreateOptionsMenu has created searchView.
        clearButton.setOnClickListener(v -> {
            if (searchView != null) {
                searchView.setQuery("", false);
            }
        });
        layoutManager = new GridLayoutManager(this, 3);
        progressBar.setVisibility(View.GONE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // This fires only on a downward scroll that has reached the end of the list, with
                // no request pending. For example, after page 1 it sets currentPage and pageIndex
                // to 2, so the next URL ends in "&page=2".
                if (dy > 0 && !view.canScrollVertically(1) && !isLoading && !isLastPage && query != null) {
                    isLoading = true;
                    currentPage++;
                    pageIndex++;
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    performSearch(SearchActivity_PO.this);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(getString(R.string.search1));
        // searchView is only assigned here, so the clear button does nothing until the menu has
        // been built.
        searchView.setOnQueryTextListener(new ResultCallback(this, 9));
        return true;
    }

    /** Requests result page pageIndex of query; page 1 starts a new result list. */
    public static void performSearch(SearchActivity_PO activity) {
        // A new search drops the old results and sets adapter to null, so the next display builds
        // a fresh adapter instead of appending.
        if (activity.currentPage == 1) {
            activity.loadCount = 1;
            activity.items.clear();
            activity.adapter = null;
            activity.recyclerView.setAdapter(null);
            activity.loaded = false;
            activity.emptyText.setVisibility(View.GONE);
            activity.suggestionList.setVisibility(View.VISIBLE);
        }
        // On page 1 pageItems is the same object as items, so parsed results land in items
        // directly.
        activity.pageItems = activity.currentPage == 1 ? activity.items : new ArrayList<>();
        String url;
        try {
            // detailUrl is used as a plain prefix. For example, the query "one piece" encodes to
            // "one+piece", giving detailUrl + "one+piece&page=1".
            url = activity.detailUrl + URLEncoder.encode(activity.query, "UTF-8") + "&page=" + activity.pageIndex;
        } catch (java.io.UnsupportedEncodingException e) {
            url = activity.detailUrl + activity.query + "&page=" + activity.pageIndex;
        }
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(new f0_2().e(url));
        // The one-element array gives the callback a mutable counter that starts at zero.
        client.a(request).enqueue(new ScrapeCallback(activity, new int[]{0}, client, request, 14));
    }
}
