/*
 * Shows a BO category as a three-column grid that pages in more items as it is scrolled. Once the
 * config arrives, applyConfig calls refreshList, which resets the paging state and calls loadPage.
 * loadPage enqueues an OkHttp GET of detailUrl followed by the page number and parses the reply
 * off the UI thread with parseItems. It then posts a UiTaskRunnable carrying either the items or
 * the error, through one ActivityHolder. The scroll listener asks for the next page when the list
 * cannot scroll further down and both isLoading and isLastPage are false.
 */
package com.app.cimacloud.Server_BO.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.protobuf.g_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import app.ads.AppConfig;
import app.bo.model.BoItem;
import app.callback2.Callback;
import app.callbacks2.UiTaskRunnable;
import app.home.banner.ItemAdapter;
import app.requests.ActivityHolder;
import g.ActivityRef;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * BO paged list: after the config (Callback kind 28 -> ActionRunnable kind 15 -> applyConfig)
 * each page of "detailUrl" goes to UiTaskRunnable kind 6 (items) or kind 5 (error).
 */
public class List_Activity_BO extends ActivityRef {

    /** Read by ActionRunnable only to initialise the class. */
    public static final int bannedWords = 0;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ItemAdapter adapter;
    public LottieAnimationView loadingView, progressBar;
    public TextView emptyView;
    public LinearLayout errorLayout;
    /**
     * Pages are 1-based, and the number is appended to detailUrl as text.
     */
    public int currentPage = 1;
    /**
     * isLoading is set to true in loadPage; while it is true, the scroll listener requests no
     * further page. isLastPage stops paging and is cleared by refreshList.
     */
    public boolean isLoading, isLastPage;
    public String title, detailUrl;
    public AppConfig config;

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
        // A separate small loader, shown only for pages after the first; loadingView covers the
        // first load.
        progressBar = findViewById(R.id.progressBar_list_pagin);
        emptyView = findViewById(R.id.text_not_list);
        errorLayout = findViewById(R.id.linear_retry_list);
        findViewById(R.id.retry_button_list).setOnClickListener(v -> refreshList(this));
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) returning false means the bottom has been reached. For
                // example, on page 2 with nothing loading, currentPage becomes 3 and loadPage
                // runs.
                if (!view.canScrollVertically(1) && !isLoading && !isLastPage) {
                    currentPage++;
                    loadPage();
                }
            }
        });

        AppConfig appConfig = ((MyApplication) getApplication()).config;
        if (appConfig != null) {
            applyConfig(appConfig);
        } else {
            new g_2(9).A(new Callback(this, 28));
        }
    }

    /** Keeps the config and loads the first page. */
    public void applyConfig(AppConfig config) {
        this.config = config;
        refreshList(this);
    }

    /** Starts again from page 1. */
    public static void refreshList(List_Activity_BO activity) {
        // Resets paging so the next request is page 1, however far scrolling had gone.
        activity.currentPage = 1;
        activity.isLastPage = false;
        activity.errorLayout.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.loadPage();
    }

    /** Shows the retry layout. */
    public static void showLoadError(List_Activity_BO activity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    /** Requests page currentPage; the JSON array items become BoItems for UiTaskRunnable kind 6. */
    public void loadPage() {
        isLoading = true;
        // The first page relies on the full-screen loadingView shown by refreshList instead.
        if (currentPage > 1) {
            progressBar.setVisibility(View.VISIBLE);
        }
        ActivityHolder holder = new ActivityHolder(this, 6);
        // For example, currentPage 2 requests detailUrl + "2".
        Request request = new Request.Builder().url(detailUrl + currentPage).build();
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(new UiTaskRunnable(holder, e, 5));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ArrayList<BoItem> list;
                try {
                    // Parsing happens on OkHttp's worker thread; only the finished list reaches
                    // the UI thread.
                    list = parseItems(response.body().string(), detailUrl);
                } catch (Exception e) {
                    // Parse failures are wrapped as IOException, so the error runnable receives
                    // the same type as for a network failure.
                    runOnUiThread(new UiTaskRunnable(holder, new IOException(e), 5));
                    return;
                }
                runOnUiThread(new UiTaskRunnable(holder, list, 6));
            }
        });
    }

    /** A page of BO's JSON list ([{url, name, img}]) as cards of the list detailUrl. */
    public static ArrayList<BoItem> parseItems(String body, String detailUrl) throws JSONException {
        ArrayList<BoItem> list = new ArrayList<>();
        // The body must be a JSON array; anything else throws JSONException, which loadPage
        // reports as an error. An empty array gives an empty list.
        JSONArray array = new JSONArray(body);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // Missing keys become empty strings through optString. name, url and img are each
            // passed twice, with detailUrl placed between the second url and the second img.
            list.add(new BoItem(item.optString("name"), item.optString("url"),
                    item.optString("name"), item.optString("img"), item.optString("url"),
                    detailUrl, item.optString("img")));
        }
        return list;
    }
}
