/*
 * Runs paged searches against the "mainUrl" extra and hands each page to ResponseHandler. Once a
 * query is set, reaching the bottom of the grid bumps currentPage and calls loadResults.
 * loadResults requests mainUrl with the URI-encoded query and page number, parses a JSON array of
 * image/title/link objects into ListItems, and on the UI thread stores the rows. Page 1 rows are
 * added to items, and the rows of a later page replace newItems. The raw body text then goes to
 * ResponseHandler. currentPage, totalPages, responseCount and isLoading are shared between the
 * scroll listener, loadResults and the handlers it calls.
 */
package com.app.cimacloud.Server_DS.Activity;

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

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import app.detail.async.CallbackDispatcher;
import app.detail.async.ResponseHandler;
import app.home.banner.ItemAdapter;
import app.model.ListItem;
import app.requests.ActivityHolder;
import g.ActivityRef;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * DS search: the toolbar SearchView goes through CallbackDispatcher mode 3, which resets the paging
 * and calls {@link #loadResults}; pages go to ResponseHandler kind 20 (ItemAdapter kind 6), failures to 19.
 */
public class SearchActivity_DS extends ActivityRef {

    public final ArrayList<ListItem> items = new ArrayList<>();
    /**
     * Replaced, not appended, by each later page, so it holds only the most recent page's rows.
     */
    public ArrayList<ListItem> newItems = new ArrayList<>();
    /**
     * totalPages becomes page + 1 whenever a page has rows; for example, rows on page 3 set it to
     * 4. responseCount is reset to 1 at each page-1 request.
     */
    public int currentPage = 1, totalPages = 1, responseCount = 1;
    public boolean isLoading, isLastPage;
    public String query, mainUrl;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ItemAdapter adapter;
    public LottieAnimationView progressBar;
    public android.widget.ProgressBar loadMoreProgress;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.topAppBar);
        s(toolbar);
        mainUrl = getIntent().getStringExtra("mainUrl");
        recyclerView = findViewById(R.id.recyclerview_search);
        progressBar = findViewById(R.id.prog_search);
        loadMoreProgress = findViewById(R.id.prog_search_pagin);
        emptyText = findViewById(R.id.text_oprea);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // A null query means no search has run yet, so scrolling requests nothing.
                if (!view.canScrollVertically(1) && !isLoading && !isLastPage && query != null) {
                    currentPage++;
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadResults(SearchActivity_DS.this);
                }
            }
        });
        // Both progress views stay hidden until a search starts.
        progressBar.setVisibility(View.GONE);
        loadMoreProgress.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(getString(R.string.search1));
        searchView.setOnQueryTextListener(new CallbackDispatcher(this, 3));
        return true;
    }

    /** Requests result page currentPage of query; the rows go to items (page 1) or newItems. */
    public static void loadResults(SearchActivity_DS activity) {
        activity.isLoading = true;
        if (activity.currentPage == 1) {
            // Reset only when a new search begins at page 1, not for later pages.
            activity.responseCount = 1;
        }
        activity.emptyText.setVisibility(View.GONE);
        ActivityHolder holder = new ActivityHolder(activity, 0);
        // Captured so the callback acts on the page it asked for even if currentPage changes
        // before the reply.
        final int page = activity.currentPage;
        // Uri.encode percent-encodes the query. For example, query "a b" on page 2 gives mainUrl +
        // "?search=a%20b&page=2".
        String url = activity.mainUrl + "?search=" + Uri.encode(activity.query) + "&page=" + page;
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // ResponseHandler is a Runnable posted straight to the UI thread with the
                // exception.
                activity.runOnUiThread(new ResponseHandler(holder, e, 19));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string().trim();
                ArrayList<ListItem> pageItems = new ArrayList<>();
                // Parse errors are only printed. A body that is not a JSON array leaves pageItems
                // empty, and the flow still reaches the UI step below with the raw text.
                try {
                    JSONArray array = new JSONArray(text);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject row = array.getJSONObject(i);
                        pageItems.add(new ListItem(row.optString("image"), row.optString("title"),
                                row.optString("link")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(() -> {
                    // Page 1 rows are added to items, while later pages replace newItems.
                    if (page == 1) {
                        activity.items.addAll(pageItems);
                    } else {
                        activity.newItems = pageItems;
                    }
                    // An empty page leaves totalPages at its last value.
                    if (!pageItems.isEmpty()) {
                        activity.totalPages = page + 1;
                    }
                    // Receives the raw body text rather than pageItems.
                    new ResponseHandler(holder, text, 20).run();
                });
            }
        });
    }
}
