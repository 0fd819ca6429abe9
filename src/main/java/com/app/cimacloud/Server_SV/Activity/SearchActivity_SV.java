package com.app.cimacloud.Server_SV.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.ScrapeCallback;
import app.ads.ServerClient;
import app.adapters.ListAdapter;
import app.dispatch2.TaskHolder;
import http.HttpCall;
import http.HttpClientBuilder;
import http.HttpRequest;
import listeners.SearchExpandListener;
import network.NetworkHelper;
import paging.PaginationListener;
import app.util.LogHelper;
import app.server.ClientSetup;
import app.dispatch.TaskDispatcher;

import com.app.cimacloud.R;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;

/**
 * Search screen. Results are fetched one page at a time through the HTTP proxy whose host, port
 * and credentials arrive as intent extras.
 */
public class SearchActivity_SV extends ServerClient {
    public int pageNumber = 1;
    public final int loadThreshold = 600;
    public String pageSuffix;
    public GridLayoutManager gridLayoutManager;
    public ArrayList items;
    public ListAdapter adapter;
    public TextView errorText;
    public String mainUrl;
    public String proxyIp;
    public String proxyPort;
    public String username;
    public String password;
    public final ArrayList pageItems = new ArrayList<>();

    public int currentPage = 1;
    public boolean loading = false;
    public boolean finished = false;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_search;
    }


    /**
     * Requests one page of results for the current pageNumber. proxyPort must hold a decimal port
     * number. Otherwise Integer.parseInt throws NumberFormatException before any request is sent.
     */
    public static void fetchResults(SearchActivity_SV mainActivity) {
        // 1) Hide any error text
        mainActivity.errorText.setVisibility(View.GONE);

        // 2) Build client (with proxy settings) and add the proxy authenticator
        HttpClientBuilder clientBuilder = NetworkHelper.newProxyClientBuilder(
                new Proxy(
                        Proxy.Type.HTTP,
                        new InetSocketAddress(
                                mainActivity.proxyIp,
                                Integer.parseInt(mainActivity.proxyPort)
                        )
                )
        );
        // The authenticator is attached to the builder before buildClient, so the client built
        // from it already carries the authenticator.
        clientBuilder.proxyAuthenticator(new ScrapeCallback(mainActivity, 22));

        // 3) Build the client with its interceptor
        ClientSetup liveTvCallback2 = new ClientSetup(mainActivity, 22);
        HttpCall httpCall = NetworkHelper.buildClient(clientBuilder.interceptors, liveTvCallback2, clientBuilder);

        // 4) Build the request and its callback
        String detailUrl = mainActivity.getIntent().getStringExtra("detailUrl");
        String url = mainActivity.mainUrl
                + detailUrl
                + Uri.encode(mainActivity.pageSuffix)
                + "/page/"
                + mainActivity.pageNumber
                + "/";
        HttpRequest request = new HttpRequest(LogHelper.newRequestBuilder(url));
        TaskHolder listener2 = new TaskHolder(mainActivity, new int[]{0}, httpCall, request, 5);

        // 5) Kick off the network call
        httpCall.newCall(request).enqueue(listener2);
    }



    /** One result page (TaskHolder kind 5) appended to the grid (ListAdapter kind 5). */
    public void showResults(ArrayList page) {
        loading = false;
        loadingAnimation.setVisibility(View.GONE);
        paginationProgress.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        int start = items.size();
        items.addAll(page);
        if (adapter == null) {
            adapter = new ListAdapter(this, 5, items);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
        } else if (start == 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeInserted(start, page.size());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.recyclerview_search);
        errorText = findViewById(R.id.text_oprea);
        items = new ArrayList<>();


        loadingAnimation = findViewById(R.id.prog_search);
        paginationProgress = findViewById(R.id.prog_search_pagin);

        // The returned preferences object is discarded; only the lookup is made.
        getSharedPreferences("star", MODE_PRIVATE);


        // Retrieve the URL from the intent
        mainUrl = getIntent().getStringExtra("mainUrl");

        proxyIp = getIntent().getStringExtra("ip");
        proxyPort = getIntent().getStringExtra("port");
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");


        Toolbar toolbar = findViewById(R.id.topAppBar);
        setToolbar(toolbar);


        getSupportActionBar().setTitle("");



        // Calculate the number of columns from the screen width and a 110dp column width
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        int deviceWidth = NetworkHelper.getDisplaySize(display).x;
        int columnWidthInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics());
        // Example: a 1080 px wide screen at density 3.0 gives 330 px columns, and 1080 / 330 = 3
        // columns. The integer division drops the remainder, and a screen narrower than one column
        // gives 0.
        int spanCount = deviceWidth / columnWidthInPixels;
        gridLayoutManager = new GridLayoutManager(this, spanCount);


        // The pagination listener takes the grid layout manager, so the manager must be built
        // before this line.
        recyclerView.addOnScrollListener(new PaginationListener(this, gridLayoutManager, 5));


    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater =  getMenuInflater();
        inflater.inflate(R.menu.menu_toolbar, menu);

        MenuItem searchItem = menu.findItem(R.id.app_bar_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // The search field opens as soon as the menu is created. MAX_VALUE lets it use the full
        // toolbar width instead of the SearchView default.
        searchItem.expandActionView();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.requestFocus();
        setupSearchView(searchItem);
        return true;
    }


    private void setupSearchView(MenuItem searchItem) {
        searchItem.setOnActionExpandListener(new SearchExpandListener(this, 17));


        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setQueryHint(getResources().getString(R.string.search1));

        searchView.setOnQueryTextListener(new TaskDispatcher(this, 16));

    }


    @Override
    public final void showNoInternet() {
        // Only the main progress animation is hidden; paginationProgress keeps its current visibility.
        errorText.setText(getResources().getString(R.string.internet));
        errorText.setVisibility(View.VISIBLE);
        loadingAnimation.setVisibility(View.GONE);
    }


}
