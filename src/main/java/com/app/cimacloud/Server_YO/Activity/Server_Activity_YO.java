/*
 * Lists the playable links for one video. onCreate reads the episode name, title, image and video
 * id from the intent. loadServers resets the screen and enqueues an OkHttp request whose
 * ScrapeCallback fills servers. refreshServers is the display step once servers has been filled.
 * The retry button runs loadServers again, which clears servers first, so repeated attempts do not
 * duplicate rows. Each load also rereads playerMode from the current config.
 */
package com.app.cimacloud.Server_YO.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;

import app.ads.AppConfig;
import app.ads.ScrapeCallback;
import app.home.banner.ServerListAdapter;
import g.ActivityRef;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * YO links: the video record of the "detailUrl" extra (the video id) is read by ScrapeCallback's
 * default kind ("url_video"); in "label" mode PageCallback kind 12 splits the HLS playlist into
 * quality rows, otherwise ActivityUiRunnable kind 9 adds the one link.
 */
public class Server_Activity_YO extends ActivityRef {

    public final ArrayList servers = new ArrayList<>();
    /**
     * playerMode starts as "" and loadServers never sets it to null.
     */
    public String title, image, detailUrl, episodeName, playerMode = "";
    public RecyclerView recyclerView;
    public ServerListAdapter serverAdapter;
    public LottieAnimationView progressBar;
    public TextView emptyView;
    public LinearLayout errorLayout;
    public View retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        Toolbar toolbar = findViewById(R.id.toolbar_quality);
        s(toolbar);
        q().l0("");
        episodeName = getIntent().getStringExtra("eps");
        title = getIntent().getStringExtra("name");
        image = getIntent().getStringExtra("image");
        detailUrl = getIntent().getStringExtra("detailUrl");
        ((TextView) findViewById(R.id.text_quality_toolbar)).setText(episodeName);
        findViewById(R.id.back_quality).setOnClickListener(v -> finish());
        progressBar = findViewById(R.id.progressBar_video);
        emptyView = findViewById(R.id.text_not);
        recyclerView = findViewById(R.id.recyclerView_video);
        errorLayout = findViewById(R.id.linear_check);
        retryButton = findViewById(R.id.retry_button);
        retryButton.setOnClickListener(v -> loadServers());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadServers();
    }

    /** Requests the video record; the config gives the API base and the player mode. */
    public void loadServers() {
        errorLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The list is cleared before the request, so a retry replaces the earlier rows instead of
        // adding to them.
        servers.clear();
        AppConfig config = ((MyApplication) getApplication()).config;
        // Without a config no request is made, and only the retry panel is left visible.
        if (config == null) {
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        // A null checkModeB becomes "", so code that compares playerMode does not need a null
        // check.
        playerMode = config.checkModeB == null ? "" : config.checkModeB;
        // The URL is base + mirror + video id joined directly, and the config's referer goes out
        // as the Referer header.
        Request request = new Request.Builder().url(config.baseUrl + config.mirrorUrl + detailUrl)
                .header("Referer", config.referer).build();
        // enqueue runs the request on OkHttp's background threads. Kind 23 selects the
        // video-record handling in ScrapeCallback.
        new OkHttpClient().newCall(request).enqueue(new ScrapeCallback(this, 23));
    }

    /** Shows the collected links. */
    public void refreshServers() {
        progressBar.setVisibility(View.GONE);
        // The "nothing found" text appears only when no link was collected.
        emptyView.setVisibility(servers.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter is built on the first refresh and wraps the same servers list, so later
        // refreshes only need to notify it.
        if (serverAdapter == null) {
            serverAdapter = new ServerListAdapter(this, 17, servers);
            recyclerView.setAdapter(serverAdapter);
        } else {
            serverAdapter.notifyDataSetChanged();
        }
    }
}
