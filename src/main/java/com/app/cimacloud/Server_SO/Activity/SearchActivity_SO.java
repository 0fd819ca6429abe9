/*
 * Sets up the SO search screen: onCreate reads the URL parts from the launching intent, falls back
 * to the application config for the site address, and finds the views. Querying is left to the
 * toolbar's SearchView listener, which receives this activity and reads the fields filled here, so
 * onCreate must run before onCreateOptionsMenu. searchView stays null until the menu is built.
 */
package com.app.cimacloud.Server_SO.Activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import app.ui.listeners.ResultCallback;
import g.ActivityRef;

/**
 * SO search (activity_search): the toolbar SearchView goes to ResultCallback (default action),
 * which GETs baseUrl + "detailUrl" + query + {@link #urlSuffix} for TaskHolder kind 0; that fills
 * {@link #items} and dispatch2.DispatchTask 0 shows them (ListAdapter kind 3).
 */
public class SearchActivity_SO extends ActivityRef {

    /**
     * Final, so every holder of this activity sees the same result list while its entries are
     * replaced between searches.
     */
    public final ArrayList items = new ArrayList<>();
    public ListAdapter adapter;
    public RecyclerView recyclerView;
    public GridLayoutManager gridLayoutManager;
    public LottieAnimationView progressBar;
    public ProgressBar loadMoreProgress;
    public TextView emptyText, errorLayout;
    public View suggestionList;
    public ImageView clearButton;
    public SearchView searchView;
    /**
     * detailUrl stays null if the intent lacks it. baseUrl stays null when neither the extra nor a
     * loaded config supplies it.
     */
    public String baseUrl, detailUrl, query, urlSuffix;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        detailUrl = getIntent().getStringExtra("detailUrl");
        baseUrl = getIntent().getStringExtra("mainUrl");
        // The intent's mainUrl wins. The config's mainUrl is used only when the extra is absent
        // and the config has already been loaded.
        if (baseUrl == null && ((MyApplication) getApplication()).config != null) {
            baseUrl = ((MyApplication) getApplication()).config.mainUrl;
        }
        urlSuffix = getIntent().getStringExtra("urlSuffix");
        // An absent suffix becomes an empty string, so appending it to the request URL adds
        // nothing instead of the text "null".
        if (urlSuffix == null) {
            urlSuffix = "";
        }
        Toolbar toolbar = findViewById(R.id.topAppBar);
        s(toolbar);
        recyclerView = findViewById(R.id.recyclerview_search);
        suggestionList = findViewById(R.id.list_suggest_search);
        emptyText = findViewById(R.id.text_oprea);
        // One TextView serves as both the empty message and the error message, so showing either
        // changes the same view.
        errorLayout = emptyText;
        progressBar = findViewById(R.id.prog_search);
        loadMoreProgress = findViewById(R.id.prog_search_pagin);
        clearButton = findViewById(R.id.clear_search);
        // Clearing sets an empty query without submitting it. searchView is null until
        // onCreateOptionsMenu runs, hence the check.
        clearButton.setOnClickListener(v -> {
            if (searchView != null) {
                searchView.setQuery("", false);
            }
        });
        // Three-column grid, kept in a field for whoever fills the result list.
        gridLayoutManager = new GridLayoutManager(this, 3);
        // No spinner is shown until a query is sent.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(getString(R.string.search1));
        // One ResultCallback, built with this activity, handles both text changes and submits.
        searchView.setOnQueryTextListener(new ResultCallback(this, 20));
        return true;
    }
}
