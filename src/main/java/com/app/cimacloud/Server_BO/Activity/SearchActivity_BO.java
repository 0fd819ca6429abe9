/*
 * Searches BO titles and shows the matches in a three-column grid. onCreate only wires the views
 * and hides both loaders. A search starts when a query is submitted in the toolbar SearchView, not
 * while typing. search clears the old results, enqueues an OkHttp GET of detailUrl followed by the
 * raw query and parses the reply off the UI thread with List_Activity_BO.parseItems. Results or
 * errors then reach the UI thread through one ActivityHolder.
 */
package com.app.cimacloud.Server_BO.Activity;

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

import java.io.IOException;
import java.util.ArrayList;

import app.bo.model.BoItem;
import app.callbacks2.SearchResultsRunnable;
import app.callbacks2.UiTaskRunnable;
import app.home.banner.ItemAdapter;
import app.requests.ActivityHolder;
import g.ActivityRef;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * BO search (activity_search): the query is appended to the "detailUrl" extra; results go to
 * SearchResultsRunnable, errors to UiTaskRunnable kind 7.
 */
public class SearchActivity_BO extends ActivityRef {

    /**
     * Filled only on the UI thread, just before SearchResultsRunnable runs.
     */
    public final ArrayList<BoItem> results = new ArrayList<>();
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ItemAdapter adapter;
    public LottieAnimationView loadingView;
    public ProgressBar progressBar, emptyView;
    public TextView emptyText;
    public String detailUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        detailUrl = getIntent().getStringExtra("detailUrl");
        Toolbar toolbar = findViewById(R.id.topAppBar);
        s(toolbar);
        recyclerView = findViewById(R.id.recyclerview_search);
        emptyText = findViewById(R.id.text_oprea);
        loadingView = findViewById(R.id.prog_search);
        progressBar = findViewById(R.id.prog_search_pagin);
        // emptyView is the same widget as progressBar.
        emptyView = progressBar;
        layoutManager = new GridLayoutManager(this, 3);
        loadingView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(getString(R.string.search1));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the SearchView itself, so typing alone
                // never triggers a request.
                return false;
            }
        });
        return true;
    }

    /** Requests detailUrl + query; the JSON array items become results. */
    public void search(String query) {
        results.clear();
        // The adapter is null until results are first shown. When it exists, it is notified at
        // once so old matches vanish before the new request.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        emptyText.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        ActivityHolder holder = new ActivityHolder(this, 7);
        // The query is appended exactly as typed, with no encoding here. For example, the query
        // abc requests detailUrl + "abc".
        Request request = new Request.Builder().url(detailUrl + query).build();
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(new UiTaskRunnable(holder, e, 7));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ArrayList<BoItem> list;
                try {
                    list = List_Activity_BO.parseItems(response.body().string(), detailUrl);
                } catch (Exception e) {
                    // Parse errors are wrapped as IOException, so both failure paths give
                    // UiTaskRunnable the same type.
                    runOnUiThread(new UiTaskRunnable(holder, new IOException(e), 7));
                    return;
                }
                runOnUiThread(() -> {
                    // Added on the UI thread, so the list is not changed on the worker thread
                    // while the adapter may be reading it.
                    results.addAll(list);
                    new SearchResultsRunnable(holder, 0).run();
                });
            }
        });
    }
}
