/*
 * Shows a paged CM listing whose pages are read from detailUrl. refreshList resets the paging
 * state and loads page 1. The scroll listener loads the next page once the list cannot scroll
 * further down and no load or last page is flagged. loadPage fetches and parses each page with
 * Jsoup on a new thread. Back on the UI thread, it updates totalPages, stores the cards and runs
 * ResponseHandler through ActivityHolder 0. The paging fields are shared by the listener,
 * refreshList and the UI-thread part of loadPage.
 */
package com.app.cimacloud.Server_CM.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;

import app.callbacks2.UiTaskRunnable;
import app.cm.model.CmItem;
import app.detail.async.ResponseHandler;
import app.home.banner.ItemAdapter;
import app.requests.ActivityHolder;
import fj.d_2;
import g.ActivityRef;

/**
 * CM paged list (activity_list): each page of "detailUrl" is parsed with Jsoup on a worker thread;
 * cards go to ResponseHandler kind 0 (ItemAdapter kind 4), failures to kind 1.
 */
public class List_Activity_CM extends ActivityRef {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ItemAdapter adapter;
    /**
     * items is final and is cleared in place by refreshList, so anything that holds this list
     * keeps seeing the same object. newItems is replaced by each later page.
     */
    public final ArrayList<CmItem> items = new ArrayList<>();
    public ArrayList<CmItem> newItems = new ArrayList<>();
    public LottieAnimationView loadingView, progressBar, loadMoreProgress;
    public LinearLayout errorLayout;
    public View retryButton;
    /**
     * Paging starts at page 1 with one page assumed until a pagination link says otherwise.
     */
    public int currentPage = 1, totalPages = 1, responseCount = 1;
    public boolean isLoading, isLastPage;
    public String title, detailUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        title = getIntent().getStringExtra("title");
        detailUrl = getIntent().getStringExtra("detailUrl");
        TextView toolbarText = findViewById(R.id.text_list_toolbar);
        toolbarText.setText(title);
        findViewById(R.id.back_list).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView_list);
        loadingView = findViewById(R.id.progressBar_list);
        // progressBar and loadingView refer to the same view.
        progressBar = loadingView;
        loadMoreProgress = findViewById(R.id.progressBar_list_pagin);
        errorLayout = findViewById(R.id.linear_retry_list);
        retryButton = findViewById(R.id.retry_button_list);
        retryButton.setOnClickListener(v -> refreshList(this));
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom of the list. isLoading is set
                // before the request starts, so further scroll events do not start a second page.
                if (!view.canScrollVertically(1) && !isLoading && !isLastPage) {
                    isLoading = true;
                    currentPage++;
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadPage();
                }
            }
        });
        refreshList(this);
    }

    /** Starts again from page 1. */
    public static void refreshList(List_Activity_CM activity) {
        // Resetting the page, the counter and the last-page flag, and emptying items, makes page 1
        // replace the old cards instead of adding to them.
        activity.currentPage = 1;
        activity.responseCount = 1;
        activity.isLastPage = false;
        activity.items.clear();
        activity.errorLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.loadPage();
    }

    /** Fetches page currentPage; its cards are added to items (page 1) or newItems (later pages). */
    public void loadPage() {
        ActivityHolder holder = new ActivityHolder(this, 0);
        // The page number is copied into a final local because the thread runs later, and
        // currentPage may change in the meantime.
        final int page = currentPage;
        new Thread(() -> {
            try {
                // Page 1 is detailUrl itself, and page N is detailUrl + "page/N/", so detailUrl
                // must end with "/". For example, page 3 of ".../series/" becomes
                // ".../series/page/3/".
                Document doc = Jsoup.connect(page == 1 ? detailUrl : detailUrl + "page/" + page + "/").get();
                // The same selector is used twice: once wrapped for ResponseHandler, and once
                // iterated below to build the CmItems.
                d_2 cards = d_2.wrap(doc.select("div.Block--Item, div.BlockItem"));
                ArrayList<CmItem> pageItems = new ArrayList<>();
                for (Element card : doc.select("div.Block--Item, div.BlockItem")) {
                    Element link = card.selectFirst("a");
                    Element img = card.selectFirst("img");
                    // The image URL comes from data-src when present, otherwise from src, and is
                    // "" when the card has no img.
                    String image = img == null ? "" : (img.hasAttr("data-src") ? img.attr("data-src") : img.attr("src"));
                    // The name is the card's full text, and the link is the first anchor's href or
                    // "". The list title and detailUrl are stored with every item.
                    pageItems.add(new CmItem(card.text(), link == null ? "" : link.attr("href"), title, image, detailUrl, image));
                }
                // The last numbered pagination link, excluding "next", gives the page count. For
                // example, links 1, 2, 12 and next give 12.
                Element last = doc.select("ul.page-numbers li a.page-numbers:not(.next)").last();
                // All field writes happen in this UI-thread block, so they never race with the
                // scroll listener.
                runOnUiThread(() -> {
                    if (last != null) {
                        try {
                            totalPages = Integer.parseInt(last.text().trim());
                        } catch (NumberFormatException ignored) {
                            // A non-numeric last link sets totalPages to the current page. When
                            // there is no link at all, totalPages is left unchanged.
                            totalPages = page;
                        }
                    }
                    // Page 1 adds to items, which refreshList has just cleared, while later pages
                    // replace newItems.
                    if (page == 1) {
                        items.addAll(pageItems);
                    } else {
                        newItems = pageItems;
                    }
                    new ResponseHandler(holder, cards, 0).run();
                });
            } catch (Exception e) {
                // Any exception, whether from the network or from parsing, is reported through
                // kind 1 on the UI thread.
                runOnUiThread(new ResponseHandler(holder, e, 1));
            }
        }).start();
    }
}
