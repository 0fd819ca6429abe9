/*
 * Runs HB searches in a three-column grid shown by ItemAdapter kind 15. onCreate hides both
 * loaders and asks ConfigLoadListener for the config, keeping its animhqDomain as baseUrl or
 * showing the empty text on failure. Queries from the toolbar SearchView go through
 * CallbackDispatcher mode 13. This screen has no paging.
 */
package com.app.cimacloud.Server_HB.Activity;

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

import app.ads.AppConfig;
import app.detail.async.CallbackDispatcher;
import app.home.banner.ItemAdapter;
import g.ActivityRef;

/**
 * HB (AnimeHQ) search (activity_search): the toolbar SearchView goes through CallbackDispatcher
 * mode 13, which GETs baseUrl + "detailUrl" + query for ActivityHolder kind 27 (results, or
 * UiDispatchTask 4 on failure).
 */
public class SearchActivity_HB extends ActivityRef {

    /** The cards, shown by ItemAdapter kind 15 (the HB cards). */
    public final ArrayList<Object> results = new ArrayList<>();
    /**
     * baseUrl stays null until the config arrives.
     */
    public String query, baseUrl;

    public RecyclerView resultsView;
    public ItemAdapter adapter;
    public LottieAnimationView progressBar;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.topAppBar);
        s(toolbar);
        resultsView = findViewById(R.id.recyclerview_search);
        progressBar = findViewById(R.id.prog_search);
        emptyView = findViewById(R.id.text_oprea);
        // The pager loader in the shared search layout is hidden, since this screen does not page.
        findViewById(R.id.prog_search_pagin).setVisibility(View.GONE);
        adapter = new ItemAdapter(this, 15, results);
        resultsView.setLayoutManager(new GridLayoutManager(this, 3));
        resultsView.setAdapter(adapter);
        // Nothing loads until a query is submitted, so the main loader starts hidden.
        progressBar.setVisibility(View.GONE);

        // If the config fails, the empty text is shown, because a search URL cannot be built
        // without baseUrl.
        app.ads.ConfigLoadListener.whenLoaded(this, config -> baseUrl = config.animhqDomain,
                () -> emptyView.setVisibility(View.VISIBLE));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(getString(R.string.search1));
        // Query events go to CallbackDispatcher mode 13, which makes the request.
        searchView.setOnQueryTextListener(new CallbackDispatcher(this, 13));
        return true;
    }
}
