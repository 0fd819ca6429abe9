/*
 * Sets up the search screen. onCreate copies the address, keys and parameter template from the
 * intent, sets up a three-column grid and hides all progress and empty views. onCreateOptionsMenu
 * then creates the SearchView and attaches the query listener, which reads these public fields.
 */
package com.app.cimacloud.Server_JO.Activity;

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
import g.ActivityRef;

/**
 * JO search: the toolbar SearchView goes through CallbackDispatcher mode 15, which posts the
 * Algolia query (paramsFormat with the query) to baseUrl + the "detailUrl" extra; app.ads
 * .ScrapeCallback 9 fills {@link #results} and SearchLoadRunnable shows them.
 */
public class SearchActivity_JO extends ActivityRef {

    public final ArrayList results = new ArrayList<>();
    /**
     * apiKey and appId come straight from the intent extras and stay null when absent.
     */
    public String query, baseUrl, apiKey, appId, paramsFormat;

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ItemAdapter adapter;
    public LottieAnimationView progressBar;
    /** The paging spinner of activity_search (a ProgressBar). */
    public android.widget.ProgressBar loadingView;
    public TextView emptyText;
    public SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.topAppBar);
        s(toolbar);
        baseUrl = getIntent().getStringExtra("mainUrl");
        apiKey = getIntent().getStringExtra("apiKey");
        appId = getIntent().getStringExtra("appId");
        paramsFormat = getIntent().getStringExtra("paramsFormat");
        if (paramsFormat == null) {
            // The default template puts the query text at %s and caps one answer at 50 hits.
            paramsFormat = "query=%s&hitsPerPage=50";
        }
        recyclerView = findViewById(R.id.recyclerview_search);
        progressBar = findViewById(R.id.prog_search);
        loadingView = findViewById(R.id.prog_search_pagin);
        emptyText = findViewById(R.id.text_oprea);
        layoutManager = new GridLayoutManager(this, 3);
        // The layout manager is attached now, before any results exist.
        recyclerView.setLayoutManager(layoutManager);
        progressBar.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        findViewById(R.id.clear_search).setOnClickListener(v -> {
            // The SearchView exists only after onCreateOptionsMenu, so the null check covers a tap
            // made before the menu is built; submit=false clears the text without sending a
            // search.
            if (searchView != null) {
                searchView.setQuery("", false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        // The cast requires the menu item's action view to be the androidx SearchView.
        searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(getString(R.string.search1));
        searchView.setOnQueryTextListener(new CallbackDispatcher(this, 15));
        return true;
    }
}
