/*
 * A search screen that reads base URLs and proxy settings from the launching intent, opens a
 * search box in the toolbar, and fetches the built URL through an HTTP proxy that requires
 * credentials. onCreate must run before any search, because it fills the URL parts and the proxy
 * host and port that search reads. A submitted query is URL-encoded, appended to mainUrl plus
 * detailUrl, and passed to search. search queues the request, and a ScrapeCallback holding this
 * activity receives the result. extractPath reduces an absolute http or https URL to its path and
 * query.
 */
package com.app.cimacloud.Server_SM.Activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.cimacloud.R;

import proxy.ProxyCallback;

import network.NetworkHelper;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import http.HttpClientBuilder;
import http.HttpCall;

import app.adapters.ListAdapter;

import callback.RequestCallback;

import app.util.LogHelper;

import app.ads.ServerClient;
import app.ads.ScrapeCallback;

public class SearchActivity_SM extends ServerClient {
    public TextView statusText;
    public ArrayList<app.sm.model.SearchResult> results;
    /**
     * These are filled from intent extras in onCreate. ip and port become the proxy address in
     * search, so both must be present and port must be numeric.
     */
    public String mainUrl,detailUrl,pathSearchSeries, ip,port,username,password;
    public ListAdapter contentAdapter;
    public GridLayoutManager gridLayoutManager;
    public static final int DEFAULT_FLAG = 0;
    public final AtomicInteger requestCounter = new AtomicInteger(DEFAULT_FLAG);
    public final int maxColumns = 2;
    public String query;
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.recyclerview_search);
        statusText = findViewById(R.id.text_oprea);
        results = new ArrayList<>();
        loadingAnimation = findViewById(R.id.prog_search);
        paginationProgress = findViewById(R.id.prog_search_pagin);
        getSharedPreferences("star", 0);
        mainUrl = getIntent().getStringExtra("mainUrl");
        detailUrl = getIntent().getStringExtra("detailUrl");
        pathSearchSeries = getIntent().getStringExtra("pathsearchseries_sm");
        ip = getIntent().getStringExtra("ip");
        port = getIntent().getStringExtra("port");
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        Toolbar toolbar = findViewById(R.id.topAppBar);
        setSupportToolbar(toolbar);
        getSupportBar().setTitleText("");
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        // 110dp is converted to pixels for the current screen density, for example 330px at
        // density 3.0.
        int columnWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics());
        int screenWidthPx = NetworkHelper.getDisplaySize(display).x;
        // Integer division sets the span count: a 1080px screen with 330px columns gives 3. The
        // screen must be at least one column wide, because GridLayoutManager rejects a span count
        // below one.
        int spanCount = screenWidthPx / columnWidthPx;
        gridLayoutManager = new GridLayoutManager(this, spanCount);
    }



    @Override
    public final int getLayoutResId() {
        return R.layout.activity_search;
    }



    @Override
    public final boolean  onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        MenuItem searchItem = menu.findItem(R.id.app_bar_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Expanding the item at once opens the search box as the screen appears. Collapsing it
        // later closes the activity through the listener below.
        searchItem.expandActionView();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.requestFocus();
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                finish();
                return true;
            }
        });
        searchView.setQueryHint(getResources().getString(R.string.search1));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Every query is URL-encoded in either branch. Either is searched after
                // mainUrl + detailUrl.
                Pattern  compile = Pattern.compile("[\\u0600-\\u06FF/]");
                // This is true when the query has a character from the Arabic Unicode block
                // (U+0600 to U+06FF) or a slash.
                boolean result = compile.matcher(query).find();
                if (result){
                    // URLEncoder form-encodes the text: a space becomes '+', and each non-ASCII
                    // character becomes percent-encoded bytes, so "a b" becomes "a+b".
                    String queryEncode = URLEncoder.encode(query);
                    search(mainUrl + detailUrl + queryEncode);
                }else {
                    search(mainUrl + detailUrl + URLEncoder.encode(query));
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the default behaviour, so only a submitted
                // query starts a request.
                return false;
            }
        });
        return true;
    }
    @Override
    public final void showNoInternet() {
        statusText.setText(getResources().getString(R.string.internet));
        statusText.setVisibility(View.VISIBLE);
        loadingAnimation.setVisibility(View.GONE);
    }

    public final void search(String query) {
        statusText.setVisibility(View.GONE);
        // Integer.parseInt throws NumberFormatException on a null or non-numeric port, so a bad
        // extra fails here before any request is made.
        HttpClientBuilder builder = NetworkHelper.newClientBuilder(new Proxy(Proxy.Type.HTTP,new InetSocketAddress(ip,Integer.parseInt(port))));
        builder.setProxyAuthenticator(new ProxyCallback(this,1));
        builder.interceptors.add(new RequestCallback(1));
        final HttpCall call = new HttpCall(builder);
        // The call is queued and runs asynchronously. Its outcome goes to a ScrapeCallback built
        // with this activity and 14, so results come back only after this method has returned.
        LogHelper.prepareCall(LogHelper.buildRequest(query),call).enqueue(new ScrapeCallback(this, 14));
    }

    public final String extractPath(String url) {
        try {
            // Verifica si la URL comienza con http:// o https://
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                return url;
            }

            URL parsedUrl = new URL(url);
            // For an absolute URL with path /a/b and query x=1, the result is /a/b?x=1. Without a
            // query it is just /a/b, and an empty path with query x=1 gives ?x=1.
            String path = parsedUrl.getPath();
            String query = parsedUrl.getQuery();
            if (path == null) {
                path = "";
            }

            // Si el query existe, lo añade al path
            if (query != null) {
                path += "?" + query;
            }

            // Retorna siempre el path extraído sin modificaciones adicionales
            return path;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Si falla, devuelve la URL original sin modificaciones
        return url;
    }
}
