/*
 * Shows paged CM search results in a three-column grid. A config request starts the work, and
 * applyConfig then builds the search URL, resets paging and fetches page 1. loadPage scrapes each
 * page with Jsoup on a new thread. It then moves to the UI thread, where it updates totalPages,
 * stores the cards and runs ResponseHandler kind 14. The scroll listener asks for the next page
 * when the grid reaches its bottom, guarded by isLoading and isLastPage.
 */
package app.shows;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.protobuf.g_2;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.callbacks2.ResultRouter;
import app.cm.model.CmItem;
import app.detail.async.ResponseHandler;
import app.home.GridListFragment;
import app.home.banner.ItemAdapter;
import app.requests.ActivityHolder;
import fj.d_2;

/**
 * The CM search panel of MainActivity's search: the config (ResultRouter tag 6, ActionRunnable 26)
 * starts page 1 of CM's search (the home data's CoolCima site + the config's search path + the
 * argument "query"); each page goes to ResponseHandler kind 14 (paged as the CM search's kind 3),
 * failures to 13.
 */
public class DramaServerFragment extends r_2 {
    public static int requestCode;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ItemAdapter adapter;
    /**
     * items is final and cleared in place, so anything holding this reference sees every reset.
     */
    public final ArrayList<CmItem> items = new ArrayList<>();
    public ArrayList<CmItem> newItems = new ArrayList<>();
    public LottieAnimationView progressBar, loadMoreProgress;
    public TextView emptyText;
    public int currentPage = 1, totalPages = 1, responseCount = 1;
    public boolean isLoading, isLastPage;
    public String detailUrl;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cm_list, container, false);
        recyclerView = root.findViewById(R.id.recycler_cm_list);
        progressBar = root.findViewById(R.id.progress_cm_list);
        loadMoreProgress = root.findViewById(R.id.progress_cm_list_pagin);
        emptyText = root.findViewById(R.id.empty_text_cm_list);
        layoutManager = new GridLayoutManager(k(), 3);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom. The flags stop a second request
                // while one is in flight or after the last page: at the bottom of page 2,
                // currentPage becomes 3 and "page/3/" is fetched.
                if (!view.canScrollVertically(1) && !isLoading && !isLastPage) {
                    isLoading = true;
                    currentPage++;
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadPage();
                }
            }
        });
        new g_2(9).A(new ResultRouter(this, 6));
        return GridListFragment.searchPanel(this, root, "CM");
    }

    /** The config callback (ActionRunnable kind 26): starts again from page 1. */
    public final void applyConfig(AppConfig config) {
        ApiResponse home = ((MyApplication) k().getApplication()).apiResponse;
        if (home == null) {
            // no home data, so no CoolCima site to search
            progressBar.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        // The query is URL-encoded and a "/" is appended, so "a b" ends the URL in "a%20b/". With
        // no arguments or no "query" key, the query is empty.
        detailUrl = home.coolCimaHome + config.cmSearchPath
                + Uri.encode(getArguments() == null ? "" : getArguments().getString("query", "")) + "/";
        // The paging state and the old results are reset so that a new config restarts the search
        // from page 1.
        currentPage = 1;
        responseCount = 1;
        isLastPage = false;
        items.clear();
        progressBar.setVisibility(View.VISIBLE);
        loadPage();
    }

    /** Fetches page currentPage; its cards go to items (page 1) or newItems (later pages). */
    public void loadPage() {
        ActivityHolder holder = new ActivityHolder(this, 0);
        // The page number is copied before the thread starts, so a later currentPage++ cannot
        // change which page this thread fetches or reports.
        final int page = currentPage;
        new Thread(() -> {
            try {
                // Page 1 is detailUrl itself, and page n is detailUrl + "page/n/".
                Document doc = Jsoup.connect(page == 1 ? detailUrl : detailUrl + "page/" + page + "/").get();
                d_2 cards = d_2.wrap(doc.select("div.Block--Item, div.BlockItem"));
                ArrayList<CmItem> pageItems = new ArrayList<>();
                for (Element card : doc.select("div.Block--Item, div.BlockItem")) {
                    Element link = card.selectFirst("a");
                    Element img = card.selectFirst("div.Poster img");
                    // The image comes from data-src and is "" when a card has no poster image. A
                    // card without h3.title falls back to its whole text.
                    String image = img == null ? "" : img.attr("data-src");
                    Element title = card.selectFirst("h3.title");
                    pageItems.add(new CmItem(title == null ? card.text() : title.text(),
                            link == null ? "" : link.attr("href"), "", image, detailUrl, image));
                }
                // The last numbered pager link, skipping the "next" link, holds the total page
                // count.
                Element last = doc.select("ul.page-numbers li a.page-numbers:not(.next)").last();
                // A null k() means the fragment is detached, so the results are dropped without
                // touching views.
                if (k() == null) {
                    return;
                }
                k().runOnUiThread(() -> {
                    if (last != null) {
                        try {
                            // A pager label that is not a number sets totalPages to this page. If
                            // no pager is found, totalPages keeps its old value.
                            totalPages = Integer.parseInt(last.text().trim());
                        } catch (NumberFormatException ignored) {
                            totalPages = page;
                        }
                    }
                    // Page 1 is appended to items, while each later page replaces newItems.
                    if (page == 1) {
                        items.addAll(pageItems);
                    } else {
                        newItems = pageItems;
                    }
                    new ResponseHandler(holder, cards, 14).run();
                });
            } catch (java.io.IOException e) {
                // Only IOException is caught, and it is reported as ResponseHandler kind 13 if the
                // fragment is still attached.
                if (k() != null) {
                    k().runOnUiThread(new ResponseHandler(holder, e, 13));
                }
            }
        }).start();
    }
}
