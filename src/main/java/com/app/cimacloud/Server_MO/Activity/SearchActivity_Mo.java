/*
 * Search results come from a paged request built from the config's baseUrl, the "detailUrl" extra
 * and the URL-encoded query, sent through MoApi's shared client with a ScrapeCallback of kind 3.
 * The query reaches the screen through the SearchView listener set up in onCreateOptionsMenu.
 * After that, the scroll listener asks for the next page whenever the grid reaches its bottom.
 * Before each request loadResults saves results.size() in loadedCount, so the listener can tell
 * when a page added no rows and stop paging. Nothing is requested until the config exists:
 * loadResults returns early while it is null.
 */
package com.app.cimacloud.Server_MO.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;

import app.detail.async.CallbackDispatcher;
import app.home.banner.ItemAdapter;
import app.ui.tasks.ScrapeCallback;
import g.ActivityRef;
import http.HttpRequest;
import momodel.MoItem;

/**
 * MO search (activity_search): the toolbar SearchView goes through CallbackDispatcher mode 19,
 * which resets the paging and calls {@link #loadResults}; ScrapeCallback kind 3 fills
 * {@link #searchList}, TaskRunnable 11 reports a failed search.
 */
public class SearchActivity_Mo extends ActivityRef {

    /** The adapter's rows; ScrapeCallback kind 3 appends each page. */
    public final ArrayList<MoItem> results = new ArrayList<>();
    /**
     * page is the 1-based value sent as the "page" parameter; loadedCount is the row count taken
     * just before the latest request.
     */
    public int page = 1, loadedCount;
    /**
     * isLoading blocks further page requests while one is pending; isLastPage stops paging for
     * good once a page adds nothing.
     */
    public boolean isLoading, isLastPage;
    public String query, detailUrl;

    public RecyclerView resultsView;
    public GridLayoutManager layoutManager;
    public ItemAdapter adapter;
    public LottieAnimationView progressBar;
    public ProgressBar progressView;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.topAppBar);
        s(toolbar);
        detailUrl = getIntent().getStringExtra("detailUrl");
        resultsView = findViewById(R.id.recyclerview_search);
        progressBar = findViewById(R.id.prog_search);
        progressView = findViewById(R.id.prog_search_pagin);
        emptyView = findViewById(R.id.text_oprea);
        layoutManager = new GridLayoutManager(this, 3);
        // The adapter is built once over the results list that ScrapeCallback kind 3 appends to.
        adapter = new ItemAdapter(this, 18, results);
        resultsView.setLayoutManager(layoutManager);
        resultsView.setAdapter(adapter);
        resultsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false only at the bottom of the grid, and no page is
                // asked for before a query exists.
                if (!view.canScrollVertically(1) && !isLoading && !isLastPage && query != null) {
                    // Example: 20 rows before the page-2 request and still 20 after it means page
                    // 2 was empty.
                    if (loadedCount == results.size()) {
                        // The last page added nothing.
                        isLastPage = true;
                        return;
                    }
                    page++;
                    progressView.setVisibility(View.VISIBLE);
                    // The static method takes the activity explicitly because this listener is an
                    // anonymous class.
                    loadResults(SearchActivity_Mo.this);
                }
            }
        });
        // Both loaders start hidden, since nothing loads until a query is submitted.
        progressBar.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        // Only a failure is handled here; loadResults later reads the loaded config from
        // MyApplication itself.
        MoApi.withConfig(this, () -> { }, () -> Toast.makeText(this,
                "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", Toast.LENGTH_LONG).show());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(getString(R.string.search1));
        searchView.setOnQueryTextListener(new CallbackDispatcher(this, 19));
        return true;
    }

    /** Requests result page {@link #page} of {@link #query} for ScrapeCallback kind 3. */
    public static void loadResults(SearchActivity_Mo activity) {
        MyApplication app = (MyApplication) activity.getApplication();
        if (app.config == null) {
            activity.progressBar.setVisibility(View.GONE);
            return;
        }
        activity.isLoading = true;
        // Snapshot taken before the request so the scroll listener can compare it with the size
        // after the page arrives.
        activity.loadedCount = activity.results.size();
        activity.emptyView.setVisibility(View.GONE);
        // Example: the query "a b" is encoded as "a%20b", then paged appends "?page=2", or
        // "&page=2" if detailUrl already holds a query.
        String url = MoApi.paged(app.config.baseUrl + activity.detailUrl + Uri.encode(activity.query), activity.page);
        HttpRequest request = MoApi.request(activity, url);
        // Each request gets its own one-element int array starting at zero for the callback.
        MoApi.client.newCall(request).enqueue(new ScrapeCallback(activity, new int[]{0}, MoApi.client, request, 3));
    }
}
