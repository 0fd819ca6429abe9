/*
 * Search screen that shows results in a three-column grid. The query listener is attached only in
 * onCreateOptionsMenu, so no search can start before the toolbar menu exists. Site and proxy
 * settings use the same extra-then-config rule as the list screen, through its extraOr helper. The
 * clear button empties the query without submitting it.
 */
package com.app.cimacloud.Server_PM.Activity;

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

import app.ads.AppConfig;
import app.detail.async.CallbackDispatcher;
import app.home.banner.ItemAdapter;
import g.ActivityRef;

/**
 * PM search: the toolbar SearchView goes through CallbackDispatcher's default mode, which posts
 * the query form through the proxy; app.ui.tasks.ScrapeCallback 11 fills {@link #results} and
 * UiLoadTask 16 shows them.
 */
public class SearchActivity_PM extends ActivityRef {

    public final ArrayList results = new ArrayList<>();
    public String query, baseUrl, proxyHost, proxyPort, user, password;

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
        // With no config on the application, only the intent extras can supply the settings.
        // Missing ones stay null.
        AppConfig config = ((MyApplication) getApplication()).config;
        baseUrl = List_Activity_PM.extraOr(this, "mainUrl", config == null ? null : config.pmBaseUrl);
        proxyHost = List_Activity_PM.extraOr(this, "ip", config == null ? null : config.proxyHost);
        proxyPort = List_Activity_PM.extraOr(this, "port", config == null ? null : config.proxyPort);
        user = List_Activity_PM.extraOr(this, "username", config == null ? null : config.proxyUser);
        password = List_Activity_PM.extraOr(this, "password", config == null ? null : config.proxyPassword);
        recyclerView = findViewById(R.id.recyclerview_search);
        progressBar = findViewById(R.id.prog_search);
        loadingView = findViewById(R.id.prog_search_pagin);
        emptyText = findViewById(R.id.text_oprea);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        // Both spinners and the empty text stay hidden until a search runs.
        progressBar.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        findViewById(R.id.clear_search).setOnClickListener(v -> {
            // searchView is assigned only when the menu is created, so an earlier tap on the clear
            // button does nothing.
            if (searchView != null) {
                // Passing false as the second argument only clears the text and does not submit an
                // empty query.
                searchView.setQuery("", false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(getString(R.string.search1));
        searchView.setOnQueryTextListener(new CallbackDispatcher(this, 27));
        return true;
    }

    /** The poster link as the cards load it (same rule as the list screen). */
    public static String fixPosterUrl(String poster) {
        // This delegates to the list screen's method, so search cards and list cards trim poster
        // links in exactly the same way.
        return List_Activity_PM.fixPosterUrl(poster);
    }
}
