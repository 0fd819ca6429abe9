package com.app.cimacloud.Server_RO.Activity;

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

import java.net.URLEncoder;
import java.util.ArrayList;

import app.home.banner.ItemAdapter;
import app.ui.listeners.ResultCallback;
import app.ui.tasks.ScrapeCallback;
import g.ActivityRef;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import romodel.RoItem;

/**
 * RO search (activity_search): ResultCallback action 11 listens to the query; "detailUrl" + query
 * answers {posters:[…], channels:[…]}, which ScrapeCallback kind 19 turns into RoItems in
 * searchList, the list the cards are shown from (ItemAdapter kind 27).
 */
public class SearchActivity_RO extends ActivityRef {

    /** Genres dropped from the cards' genre text, as a regex alternation ("A|B"); "(?!)" drops none. */
    public String excludedGenres = "(?!)";
    public RecyclerView recyclerView;
    public View suggestionList;
    public RecyclerView.LayoutManager layoutManager;
    public ItemAdapter adapter;
    public final ArrayList<RoItem> searchList = new ArrayList<>();
    /** Query suggestions: emptied whenever the query text changes or is submitted (ResultCallback). */
    public final ArrayList<String> results = new ArrayList<>();
    public LottieAnimationView loadingView, progressBar;
    public ProgressBar loadMoreProgress;
    public TextView emptyText;
    public ImageView clearButton;
    public SearchView searchView;
    /** The search answers one page: pageIndex stays 0 and isLastPage is set with each request. */
    public int currentPage = 1, pageIndex;
    public boolean isLoading, isLastPage;
    public String detailUrl, query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        detailUrl = getIntent().getStringExtra("detailUrl");
        Toolbar toolbar = findViewById(R.id.topAppBar);
        s(toolbar);
        recyclerView = findViewById(R.id.recyclerview_search);
        suggestionList = recyclerView;
        emptyText = findViewById(R.id.text_oprea);
        loadingView = findViewById(R.id.prog_search);
        progressBar = loadingView;
        loadMoreProgress = findViewById(R.id.prog_search_pagin);
        clearButton = findViewById(R.id.clear_search);
        clearButton.setOnClickListener(v -> {
            if (searchView != null) {
                searchView.setQuery("", false);
            }
        });
        layoutManager = new GridLayoutManager(this, 3);
        adapter = new ItemAdapter(this, 27, searchList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(getString(R.string.search1));
        searchView.setOnQueryTextListener(new ResultCallback(this, 11));
        return true;
    }

    /** Requests detailUrl + query; ScrapeCallback kind 19 (3 retries) parses the answer. */
    public static void performSearch(SearchActivity_RO activity) {
        activity.isLastPage = true;
        activity.emptyText.setVisibility(View.GONE);
        activity.suggestionList.setVisibility(View.VISIBLE);
        activity.searchList.clear();
        activity.adapter.notifyDataSetChanged();
        String url;
        try {
            url = activity.detailUrl + URLEncoder.encode(activity.query, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            url = activity.detailUrl + activity.query;
        }
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(new f0_2().e(url));
        client.a(request).enqueue(new ScrapeCallback(activity, new int[]{0}, client, request, 19));
    }
}
