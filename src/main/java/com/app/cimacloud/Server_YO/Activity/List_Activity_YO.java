/*
 * Shows one YO section as a three-column grid from a single request, with no paging. loadList
 * resets the views and items and requires the application config for the URL's base and mirror
 * parts. It then hands the call to ListHolder together with the call, the request and a
 * one-element counter. The retry button reruns loadList, so each attempt starts from an empty
 * list.
 */
package com.app.cimacloud.Server_YO.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;

import app.adapters.ListAdapter;
import app.ads.AppConfig;
import app.lists.ListHolder;
import g.ActivityRef;
import http.HttpCall;
import http.HttpRequest;
import okhttp3.Request;

/**
 * YO list: requests baseUrl + mirrorUrl + "detailUrl" through ListHolder; DispatchTask opcode
 * 27/28 shows the items (reversed) in ListAdapter kind 7, ActivityUiRunnable 6/7 the retry layout.
 */
public class List_Activity_YO extends ActivityRef {

    /**
     * Cleared at the start of every load, so a retry does not stack results.
     */
    public final ArrayList items = new ArrayList<>();
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ListAdapter adapter;
    public LottieAnimationView progressBar;
    public View contentView;
    public LinearLayout errorLayout;
    public View retryButton;
    public String title, detailUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        title = getIntent().getStringExtra("title");
        detailUrl = getIntent().getStringExtra("detailUrl");
        ((TextView) findViewById(R.id.text_list_toolbar)).setText(title);
        findViewById(R.id.back_list).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView_list);
        // contentView is the RecyclerView itself, made visible again at each load.
        contentView = recyclerView;
        progressBar = findViewById(R.id.progressBar_list);
        errorLayout = findViewById(R.id.linear_retry_list);
        retryButton = findViewById(R.id.retry_button_list);
        retryButton.setOnClickListener(v -> loadList());
        layoutManager = new GridLayoutManager(this, 3);
        loadList();
    }

    /** Requests the list with the config's base, mirror and referer. */
    public void loadList() {
        errorLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        items.clear();
        AppConfig config = ((MyApplication) getApplication()).config;
        // Without a config no URL can be built. The retry layout appears, and retrying succeeds
        // only once the config has been loaded.
        if (config == null) {
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        HttpCall call = new HttpCall();
        // The URL is baseUrl, mirrorUrl and detailUrl joined with no separator added; Referer and
        // Origin both carry config.referer.
        HttpRequest request = new HttpRequest(new Request.Builder().url(config.baseUrl + config.mirrorUrl + detailUrl)
                .header("Referer", config.referer).header("Origin", config.referer).build());
        // new int[]{0} is a counter cell shared with ListHolder. The call and the request are
        // passed along with it, and the final 0 is the holder's kind.
        call.newCall(request).enqueue(new ListHolder(this, new int[]{0}, call, request, 0));
    }
}
