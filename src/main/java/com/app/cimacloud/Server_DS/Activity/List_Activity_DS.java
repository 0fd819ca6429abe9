/*
 * Shows a paged three-column grid of rows read from a JSON endpoint built from the "detailUrl"
 * extra. onCreate wires the views and calls refreshList, which resets the paging and calls
 * loadPage. Reaching the bottom of the grid bumps currentPage and calls loadPage again. loadPage
 * fetches the page on OkHttp's background thread, turns each array element into a ListItem, and
 * applies the result on the UI thread. The shared isLoading and isLastPage flags keep at most one
 * request going from the scroll listener and stop paging after a page with no rows.
 */
package com.app.cimacloud.Server_DS.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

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
 * DS paged list (activity_list): each JSON page of "detailUrl" is shown with ItemAdapter kind 7;
 * failures go to ResponseHandler kind 18, whose retry is ClickCallback kind 15 (refreshList).
 */
public class List_Activity_DS extends ActivityRef {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ItemAdapter adapter;
    /**
     * Handed to the adapter at construction; refreshList clears it, and the empty-text check after
     * each page reads it.
     */
    public final ArrayList<ListItem> items = new ArrayList<>();
    public LottieAnimationView progressBar, loadMoreProgress;
    public LinearLayout errorLayout;
    public View retryButton;
    public TextView emptyText;
    /**
     * The page number is appended as "&page=N" by plain concatenation, so detailUrl must already
     * carry a query string for it to become a parameter.
     */
    public int currentPage = 1;
    /**
     * isLoading is true from the start of loadPage until its UI-thread step runs; isLastPage
     * becomes true when a page parses to zero rows.
     */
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
        progressBar = findViewById(R.id.progressBar_list);
        loadMoreProgress = findViewById(R.id.progressBar_list_pagin);
        emptyText = findViewById(R.id.text_not_list);
        errorLayout = findViewById(R.id.linear_retry_list);
        retryButton = findViewById(R.id.retry_button_list);
        // Retry restarts from page 1 through refreshList rather than re-requesting the page that
        // failed.
        retryButton.setOnClickListener(v -> refreshList(this));
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ItemAdapter(this, 7, items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the grid cannot move further down.
                // onScrolled fires many times, and the isLoading check stops it from queuing a
                // second request for the same page. Example: after page 2 loads and the user hits
                // the bottom, currentPage becomes 3 and "&page=3" is requested.
                if (!view.canScrollVertically(1) && !isLoading && !isLastPage) {
                    currentPage++;
                    loadMoreProgress.setVisibility(View.VISIBLE);
                    loadPage();
                }
            }
        });
        // The first load goes through refreshList so the full-screen progress view shows.
        refreshList(this);
    }

    /** Starts again from page 1 (also the retry of ClickCallback kind 15). */
    public static void refreshList(List_Activity_DS activity) {
        activity.currentPage = 1;
        activity.isLastPage = false;
        // Clearing and then notifying keeps the adapter from drawing rows that are no longer in
        // the list.
        activity.items.clear();
        activity.adapter.notifyDataSetChanged();
        activity.errorLayout.setVisibility(View.GONE);
        activity.emptyText.setVisibility(View.GONE);
        // Hidden again only by the success step of loadPage.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.loadPage();
    }

    /** Fetches JSON page currentPage and appends its rows; "[]" ends the paging. */
    public void loadPage() {
        // Set before the request is queued so a scroll event arriving meanwhile does not start
        // another request.
        isLoading = true;
        ActivityHolder holder = new ActivityHolder(this, 0);
        // For example, currentPage 2 requests detailUrl + "&page=2".
        Request request = new Request.Builder().url(detailUrl + "&page=" + currentPage).build();
        // enqueue runs the callbacks off the main thread, so every view or field change below is
        // posted with runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    // Clearing the flag lets a later scroll or a retry request again.
                    isLoading = false;
                    new ResponseHandler(holder, e, 18).run();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string().trim();
                ArrayList<ListItem> pageItems = new ArrayList<>();
                try {
                    // A non-2xx status is turned into an IOException so it takes the same error
                    // path as a parse failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body must be a JSON array. "[]" yields zero rows and marks the last
                    // page, while an object or HTML body throws and is caught below.
                    JSONArray array = new JSONArray(text);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject row = array.getJSONObject(i);
                        // optString returns "" for a missing key, so a row without an image still
                        // becomes an item.
                        pageItems.add(new ListItem(row.optString("image"), row.optString("title"),
                                row.optString("link")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Wrapping the exception gives ResponseHandler an IOException on both the
                    // network and the parse path.
                    IOException error = e instanceof IOException ? (IOException) e : new IOException(e);
                    runOnUiThread(() -> {
                        isLoading = false;
                        new ResponseHandler(holder, error, 18).run();
                    });
                    // Returning here skips the success step, so the progress views and isLastPage
                    // keep their earlier values.
                    return;
                }
                runOnUiThread(() -> {
                    isLoading = false;
                    // Example: page 4 returns "[]", isLastPage becomes true, and the scroll
                    // listener stops asking for pages.
                    isLastPage = pageItems.isEmpty();
                    progressBar.setVisibility(View.GONE);
                    loadMoreProgress.setVisibility(View.GONE);
                    adapter.addItems(pageItems);
                    // The empty message shows only when no rows were collected at all, typically
                    // when page 1 is empty.
                    emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                });
            }
        });
    }
}
