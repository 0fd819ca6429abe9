/*
 * Shows a paged three-column grid scraped from HTML pages of the "detailUrl" extra. The scroll
 * listener requests the next page when the last card becomes visible. loadPage builds the page
 * URL, fetches it with OkHttp, and turns each li.video-grid cell into a VideoItem with Jsoup. On
 * the UI thread it appends the cards. On failure it rolls currentPage back and lets updateList
 * choose between the retry layout and the existing list. isLoading and reachedEnd are shared by
 * the listener and both callbacks.
 */
package com.app.cimacloud.Server_FH.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.io.IOException;
import java.util.ArrayList;

import app.home.banner.ItemAdapter;
import app.model.VideoItem;
import g.ActivityRef;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * FH paged list (ItemAdapter kind 9 cards); ResultHandler kinds 6-9 hide progressView and
 * listView on failure and call {@link #updateList}.
 */
public class List_Activity_FH extends ActivityRef {

    /**
     * Only ever appended to, so pages accumulate in request order.
     */
    public final ArrayList items = new ArrayList<>();
    public int currentPage = 1;
    /**
     * reachedEnd is set when a page yields no cells, which ends scroll paging.
     */
    public boolean isLoading, reachedEnd;
    public String title, detailUrl;

    public RecyclerView listView;
    public GridLayoutManager layoutManager;
    public ItemAdapter adapter;
    public LottieAnimationView loadingView;
    public View progressView;
    public TextView emptyView;
    public LinearLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        title = getIntent().getStringExtra("title");
        detailUrl = getIntent().getStringExtra("detailUrl");

        TextView toolbarText = findViewById(R.id.text_list_toolbar);
        toolbarText.setText(title);
        findViewById(R.id.back_list).setOnClickListener(v -> finish());
        listView = findViewById(R.id.recyclerView_list);
        loadingView = findViewById(R.id.progressBar_list);
        progressView = findViewById(R.id.progressBar_list_pagin);
        emptyView = findViewById(R.id.text_not_list);
        errorLayout = findViewById(R.id.linear_retry_list);
        // Retry reloads currentPage, which the failure path has already rolled back to the last
        // page that loaded.
        findViewById(R.id.retry_button_list).setOnClickListener(v -> loadPage());
        layoutManager = new GridLayoutManager(this, 3);
        adapter = new ItemAdapter(this, 9, items);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                // Triggers when the last visible position is the final item. For example, with 30
                // cards, position 29 gives 29 >= 29 and the next page is requested.
                if (!isLoading && !reachedEnd && last >= layoutManager.getItemCount() - 1) {
                    currentPage++;
                    loadPage();
                }
            }
        });
        loadPage();
    }

    /** Requests page {@link #currentPage} and appends its video-grid cards. */
    public void loadPage() {
        isLoading = true;
        errorLayout.setVisibility(View.GONE);
        // The small progress view is only for later pages; page 1 relies on the full-screen
        // loadingView.
        progressView.setVisibility(currentPage == 1 ? View.GONE : View.VISIBLE);
        // Page 1 is the bare URL, and page 3 becomes detailUrl + "/page/3".
        String url = currentPage == 1 ? detailUrl : detailUrl + "/page/" + currentPage;
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    // Rolling back makes the next attempt ask for the same page. Example: a failed
                    // page 3 returns currentPage to 2, so the next scroll requests 3 again. Page 1
                    // stays at 1.
                    if (currentPage > 1) currentPage--;
                    progressView.setVisibility(View.GONE);
                    // The grid is hidden first and shown again by updateList only if it already
                    // has cards.
                    listView.setVisibility(View.GONE);
                    updateList(List_Activity_FH.this);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList found = new ArrayList<>();
                // The status is not checked. Each cell gives the image's data-src, the title link
                // text and the thumb link href, and Jsoup returns "" for any part that is missing.
                for (Element cell : Jsoup.parse(response.body().string()).select("li.video-grid")) {
                    found.add(new VideoItem(cell.select("div.thumb a img").attr("data-src"),
                            cell.select("div.data h2.title a").text(), cell.select("div.thumb a").attr("href")));
                }
                runOnUiThread(() -> {
                    isLoading = false;
                    // Example: page 5 has no cells, reachedEnd becomes true, and no further page
                    // is requested.
                    reachedEnd = found.isEmpty();
                    loadingView.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    items.addAll(found);
                    adapter.notifyDataSetChanged();
                    // The empty text shows only if no page has produced any card.
                    emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                });
            }
        });
    }

    /** After a failed page: the first page shows the retry layout, a later one just stops loading. */
    public static void updateList(List_Activity_FH activity) {
        // Clearing isLoading lets a retry or a later scroll request again.
        activity.isLoading = false;
        activity.loadingView.setVisibility(View.GONE);
        // Nothing has loaded yet, so the retry layout is the only useful view.
        if (activity.items.isEmpty()) {
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.listView.setVisibility(View.VISIBLE);
        }
    }
}
