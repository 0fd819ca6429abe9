/*
 * Runs a paged search over one source. The SearchView's TaskDispatcher starts a search through
 * fetchResults, and each response reaches showResults, which appends that page to results. loading
 * and finished gate the scroll listener: only one page request runs at a time, and no request is
 * made after the last page. pageNumber is the page to request next, and currentPage the page last
 * requested. The search address comes from the "mainUrl" and "detailUrl" extras.
 */
package com.app.cimacloud.Server_ZO.Activity;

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

import app.adapters.ListAdapter;
import app.dispatch.TaskDispatcher;
import app.dispatch2.TaskHolder;
import g.ActivityRef;
import http.HttpCall;
import http.HttpRequest;
import okhttp3.Request;

/**
 * ZO search, paged: TaskDispatcher's default kind resets paging and calls {@link #fetchResults}
 * (TaskHolder kind 12 -> {@link #showResults});
 * scrolling to the end asks for the next page while one is not loading and the last was not reached.
 */
public class SearchActivity_ZO extends ActivityRef {

    public final ArrayList results = new ArrayList<>();
    /**
     * Both start at 1. pageNumber is incremented before each further page, and fetchResults copies
     * it into currentPage.
     */
    public int currentPage = 1, pageNumber = 1;
    /**
     * loading is true from a request until its showResults. finished becomes true when a page
     * comes back empty.
     */
    public boolean loading, finished;
    public String query, mainUrl;
    public RecyclerView recyclerView;
    public View resultsContainer;
    public GridLayoutManager layoutManager;
    public ListAdapter adapter;
    public LottieAnimationView progressBar;
    public View pageProgress;
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.topAppBar);
        s(toolbar);
        q().l0("");
        mainUrl = getIntent().getStringExtra("mainUrl");
        recyclerView = findViewById(R.id.recyclerview_search);
        resultsContainer = recyclerView;
        progressBar = findViewById(R.id.prog_search);
        // pageProgress is the small indicator shown while a further page loads, separate from the
        // main spinner.
        pageProgress = findViewById(R.id.prog_search_pagin);
        statusText = findViewById(R.id.text_oprea);
        progressBar.setVisibility(View.GONE);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // This fires once the last item is on screen. For example, with 24 results and
                // last visible position 23, 23 >= 23 requests the next page. The query check stops
                // paging before any search has been made.
                if (!loading && !finished && query != null
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    // The page number goes up before the fetch, so fetchResults asks for the next
                    // page.
                    pageNumber++;
                    pageProgress.setVisibility(View.VISIBLE);
                    fetchResults(SearchActivity_ZO.this);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(getString(R.string.search1));
        searchView.setOnQueryTextListener(new TaskDispatcher(this, 30));
        return true;
    }

    /** Requests result page {@link #pageNumber} of {@link #query}. */
    public static void fetchResults(SearchActivity_ZO activity) {
        // Setting loading here keeps further scroll events from starting a second request until
        // showResults clears it.
        activity.loading = true;
        activity.currentPage = activity.pageNumber;
        activity.statusText.setVisibility(View.GONE);
        // Uri.encode escapes the query; for example "a b" on page 2 gives ".../a%20b/page/2/".
        String url = activity.mainUrl + activity.getIntent().getStringExtra("detailUrl") + Uri.encode(activity.query)
                + "/page/" + activity.pageNumber + "/";
        HttpCall call = new HttpCall();
        HttpRequest request = new HttpRequest(new Request.Builder().url(url).build());
        // Kind 12 routes the parsed page to showResults.
        call.newCall(request).enqueue(new TaskHolder(activity, new int[]{0}, call, request, 12));
    }

    /**
     * One result page (TaskHolder kind 12) appended to the grid; an empty page, or one without a
     * link to the next (TaskHolder), ends the paging.
     */
    public void showResults(ArrayList page) {
        loading = false;
        // finished is set only for an empty page; the class comment says TaskHolder ends paging in
        // the other case.
        finished = page.isEmpty();
        progressBar.setVisibility(View.GONE);
        pageProgress.setVisibility(View.GONE);
        // start is where the new page begins. With 20 results and 20 new ones, the call becomes
        // notifyItemRangeInserted(20, 20).
        int start = results.size();
        results.addAll(page);
        if (adapter == null) {
            adapter = new ListAdapter(this, 9, results);
            recyclerView.setAdapter(adapter);
        } else if (start == 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeInserted(start, page.size());
        }
        // This shows only when the total is still empty, so a later empty page does not hide
        // results already shown.
        if (results.isEmpty()) {
            statusText.setText(getString(R.string.fav));
            statusText.setVisibility(View.VISIBLE);
        }
    }
}
