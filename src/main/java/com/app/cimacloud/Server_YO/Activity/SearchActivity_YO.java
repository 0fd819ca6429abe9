/*
 * Runs the search screen for this source. onCreate builds the search address and site URL from the
 * shared app config, or shows the connection message when there is no config. onCreateOptionsMenu
 * then attaches a TaskDispatcher to the toolbar SearchView. The menu is created after onCreate, so
 * both URLs are already set when a query can be submitted. The public fields let the dispatcher
 * and its callbacks read query, searchUrl and siteUrl and fill items, adapter, progressBar and
 * emptyText.
 */
package com.app.cimacloud.Server_YO.Activity;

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
import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;

import app.adapters.ListAdapter;
import app.ads.AppConfig;
import app.dispatch.TaskDispatcher;
import g.ActivityRef;

/**
 * YO search: the SearchView goes through TaskDispatcher kind 18, which requests
 * searchUrl + "detailUrl" + query with siteUrl as Referer/Origin (SearchCallback kind 8);
 * DispatchTask's default opcode shows the results in ListAdapter kind 7.
 */
public class SearchActivity_YO extends ActivityRef {

    /**
     * Final, so an adapter built on this list keeps seeing later additions.
     */
    public final ArrayList items = new ArrayList<>();
    public String query, searchUrl, siteUrl;
    public RecyclerView recyclerView;
    public View resultsContainer;
    public GridLayoutManager gridLayoutManager;
    public ListAdapter adapter;
    public LottieAnimationView progressBar;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.topAppBar);
        s(toolbar);
        q().l0("");
        recyclerView = findViewById(R.id.recyclerview_search);
        // The container is the RecyclerView itself, so hiding or showing the container hides or
        // shows the grid.
        resultsContainer = recyclerView;
        progressBar = findViewById(R.id.prog_search);
        emptyText = findViewById(R.id.text_oprea);
        progressBar.setVisibility(View.GONE);
        gridLayoutManager = new GridLayoutManager(this, 3);
        AppConfig config = ((MyApplication) getApplication()).config;
        if (config != null) {
            // The two parts are joined with nothing between them, so any '/' has to be in one of
            // them already.
            searchUrl = config.baseUrl + config.mirrorUrl;
            siteUrl = config.referer;
        } else {
            // With no config, searchUrl and siteUrl stay null and only this message is shown.
            emptyText.setText(getString(R.string.internet));
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(getString(R.string.search1));
        // Kind 18 picks the search behaviour, with this activity as the target it reads and
        // updates.
        searchView.setOnQueryTextListener(new TaskDispatcher(this, 18));
        return true;
    }
}
