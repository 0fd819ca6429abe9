/*
 * Searches the FO site and shows the results in a three-column grid with scroll paging.
 * onCreateOptionsMenu sets a CallbackDispatcher of mode 9 as the SearchView's query listener.
 * loadResults builds the search URL from mainUrl, page and the encoded query, and enqueues it to
 * an ActivityHolder of kind 5. The scroll listener raises page only when a query exists and
 * neither isLoading nor isLastPage is set. This class never clears isLoading or sets isLastPage,
 * so the reply handler must do both.
 */
package com.app.cimacloud.Server_FO.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

import app.detail.async.CallbackDispatcher;
import app.home.banner.ItemAdapter;
import app.requests.ActivityHolder;
import g.ActivityRef;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * FO search: the toolbar SearchView goes through CallbackDispatcher mode 9, which resets the
 * paging and calls {@link #loadResults}; TaskRunnable kind 5 reports a failed page.
 */
public class SearchActivity_FO extends ActivityRef {

    public final ArrayList results = new ArrayList<>();
    /**
     * page is one-based and always goes into the path, even for the first page, unlike the paths
     * List_Activity_FO builds.
     */
    public int page = 1, totalPages = 1;
    public boolean isLoading, isLastPage;
    public String query, mainUrl;

    public RecyclerView resultsView;
    public GridLayoutManager layoutManager;
    public ItemAdapter adapter;
    public LottieAnimationView loadingView;
    /**
     * progressBar and emptyView are the same views as loadingView and emptyText.
     */
    public View progressView, progressBar, emptyView;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.topAppBar);
        s(toolbar);
        mainUrl = getIntent().getStringExtra("mainUrl");
        resultsView = findViewById(R.id.recyclerview_search);
        loadingView = findViewById(R.id.prog_search);
        progressBar = loadingView;
        progressView = findViewById(R.id.prog_search_pagin);
        emptyText = findViewById(R.id.text_oprea);
        emptyView = emptyText;
        layoutManager = new GridLayoutManager(this, 3);
        adapter = new ItemAdapter(this, 10, results);
        resultsView.setLayoutManager(layoutManager);
        resultsView.setAdapter(adapter);
        resultsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                // The query != null check stops scrolling before any search from requesting a page
                // with no query.
                if (!isLoading && !isLastPage && query != null && last >= layoutManager.getItemCount() - 1) {
                    page++;
                    loadResults(SearchActivity_FO.this);
                }
            }
        });
        // Nothing loads until a query is submitted, so the first-load animation starts hidden.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(getString(R.string.search1));
        searchView.setOnQueryTextListener(new CallbackDispatcher(this, 9));
        return true;
    }

    /** Requests result page {@link #page} of {@link #query}. */
    public static void loadResults(SearchActivity_FO activity) {
        // Set before enqueuing, so repeated onScrolled calls during the request do not ask for
        // more pages.
        activity.isLoading = true;
        activity.emptyText.setVisibility(View.GONE);
        // Uri.encode percent-encodes the query. For page 2 and the query "a b", this yields
        // mainUrl + "/page/2/?s=a%20b".
        String url = activity.mainUrl + "/page/" + activity.page + "/?s=" + Uri.encode(activity.query);
        Request request = new Request.Builder().url(url).build();
        // The reply arrives on OkHttp's background thread through ActivityHolder kind 5.
        new OkHttpClient().newCall(request).enqueue(new ActivityHolder(activity, 5));
    }
}
