/*
 * Searches the CM site and loads the results page by page. The toolbar SearchView passes query
 * events to CallbackDispatcher mode 1. Scrolling to the bottom while a query is set loads the next
 * page. loadResults builds the search URL and parses it with Jsoup on a new thread. On the UI
 * thread, it then sets totalPages, stores the cards in items or newItems and runs ResponseHandler
 * kind 3 through ActivityHolder 1. Paging state lives in fields shared by the scroll listener and
 * loadResults.
 */
package com.app.cimacloud.Server_CM.Activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.ArrayList;

import app.cm.model.CmItem;
import app.detail.async.CallbackDispatcher;
import app.detail.async.ResponseHandler;
import app.home.banner.ItemAdapter;
import app.requests.ActivityHolder;
import fj.d_2;
import g.ActivityRef;

/**
 * CM search (activity_search): the toolbar SearchView goes through CallbackDispatcher mode 1, which
 * resets the paging and calls {@link #loadResults}; pages go to ResponseHandler kind 3, failures to 2.
 */
public class SearchActivity_CM extends ActivityRef {

    public final ArrayList<CmItem> items = new ArrayList<>();
    public ArrayList<CmItem> newItems = new ArrayList<>();
    /**
     * These are the same paging fields List_Activity_CM uses: page 1 and one page until the
     * pagination says more.
     */
    public int currentPage = 1, totalPages = 1, responseCount = 1;
    public boolean isLoading, isLastPage;
    public String query, detailUrl, mainUrl;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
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
        detailUrl = getIntent().getStringExtra("detailUrl");
        mainUrl = getIntent().getStringExtra("mainUrl");
        recyclerView = findViewById(R.id.recyclerview_search);
        progressBar = findViewById(R.id.prog_search);
        loadMoreProgress = findViewById(R.id.prog_search_pagin);
        emptyText = findViewById(R.id.text_oprea);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // The query != null test means no further pages are requested before the first
                // search is made.
                if (!view.canScrollVertically(1) && !isLoading && !isLastPage && query != null) {
                    isLoading = true;
                    currentPage++;
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadResults(SearchActivity_CM.this);
                }
            }
        });
        // Both progress views start hidden, because nothing loads until a query is submitted.
        progressBar.setVisibility(View.GONE);
        loadMoreProgress.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setQueryHint(getString(R.string.search1));
        // The same CallbackDispatcher class, in mode 1, handles this screen's query-text events.
        searchView.setOnQueryTextListener(new CallbackDispatcher(this, 1));
        return true;
    }

    /** Fetches result page currentPage of query: page 1 fills items, later pages newItems. */
    public static void loadResults(SearchActivity_CM activity) {
        // responseCount is reset only when the first page is requested. Later pages keep the
        // running count.
        if (activity.currentPage == 1) {
            activity.responseCount = 1;
        }
        // Any earlier "no results" text is hidden as each request starts.
        activity.emptyText.setVisibility(View.GONE);
        ActivityHolder holder = new ActivityHolder(activity, 1);
        // The page is captured as a final local because the worker thread reads it later.
        final int page = activity.currentPage;
        // The base is detailUrl when the intent gave one, otherwise mainUrl + "/search/".
        final String base = activity.detailUrl != null ? activity.detailUrl : activity.mainUrl + "/search/";
        // The query is appended as typed. For example, query "abc" on page 2 gives base +
        // "abc/page/2/".
        final String url = page == 1 ? base + activity.query : base + activity.query + "/page/" + page + "/";
        new Thread(() -> {
            try {
                Document doc = Jsoup.connect(url).get();
                d_2 cards = d_2.wrap(doc.select("div.Block--Item, div.BlockItem"));
                ArrayList<CmItem> pageItems = new ArrayList<>();
                // Each matching card becomes one CmItem. An empty page gives an empty list, which
                // is still passed on.
                for (Element card : doc.select("div.Block--Item, div.BlockItem")) {
                    Element link = card.selectFirst("a");
                    Element img = card.selectFirst("img");
                    // The image URL comes from data-src when present, otherwise from src, and is
                    // "" when the card has no img.
                    String image = img == null ? "" : (img.hasAttr("data-src") ? img.attr("data-src") : img.attr("src"));
                    // The card text serves as both name and title here, and the search URL is
                    // stored as the item's source page.
                    pageItems.add(new CmItem(card.text(), link == null ? "" : link.attr("href"), card.text(), image, url, image));
                }
                // The last numbered pagination link gives totalPages. Non-numeric text falls back
                // to the current page, and when there is no link the old value is kept.
                Element last = doc.select("ul.page-numbers li a.page-numbers:not(.next)").last();
                activity.runOnUiThread(() -> {
                    if (last != null) {
                        try {
                            activity.totalPages = Integer.parseInt(last.text().trim());
                        } catch (NumberFormatException ignored) {
                            activity.totalPages = page;
                        }
                    }
                    // Page 1 adds to items, while later pages replace newItems.
                    if (page == 1) {
                        activity.items.addAll(pageItems);
                    } else {
                        activity.newItems = pageItems;
                    }
                    new ResponseHandler(holder, cards, 3).run();
                });
            } catch (IOException e) {
                // Jsoup's IOException, which covers network and HTTP status failures, is reported
                // on the UI thread as kind 2.
                activity.runOnUiThread(new ResponseHandler(holder, e, 2));
            }
        }).start();
    }
}
