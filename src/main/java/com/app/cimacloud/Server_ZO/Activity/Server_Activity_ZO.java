package com.app.cimacloud.Server_ZO.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.protobuf.g_2;

import java.util.ArrayList;

import app.callbacks2.ActivityWebClient;
import app.home.banner.ServerListAdapter;
import app.ui.listeners.ResultCallback;
import g.ActivityRef;

/**
 * ZO links: after the config (ResultCallback kind 27), the watch page ("detailUrl") is opened in a
 * hidden WebView whose ActivityWebClient (kind 9) hands every request to ZoLoadRunnable and blocks
 * those containing {@link #hostPattern}; the HLS playlist is split into quality rows (PageCallback
 * default kind).
 */
public class Server_Activity_ZO extends ActivityRef {

    /** Marks the playlist request the WebView must not load itself. */
    public final String hostPattern = ".m3u8";
    public final ArrayList servers = new ArrayList<>();
    public String title, image, episodeName, detailUrl, playlistUrl;
    public WebView webView;
    public RecyclerView recyclerView;
    public ServerListAdapter serverAdapter;
    public LottieAnimationView progressBar;
    public TextView emptyView;
    public LinearLayout errorLayout;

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
        errorLayout.setVisibility(View.GONE);
        findViewById(R.id.retry_button).setOnClickListener(v -> loadServers());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (((MyApplication) getApplication()).config != null) {
            loadServers();
        } else {
            new g_2(9).A(new ResultCallback(this, 27));
        }
    }

    /** Opens the watch page in the hidden WebView; its requests are reported to the client. */
    @SuppressLint("SetJavaScriptEnabled")
    public void loadServers() {
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        servers.clear();
        playlistUrl = null;
        if (webView == null) {
            webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new ActivityWebClient(this, this) { });
        }
        webView.loadUrl(detailUrl);
    }

    /** Adds one quality link and shows the list. */
    public void addServer(String label, String url) {
        servers.add(new i6.ServerItem(url, label, title, image, detailUrl, detailUrl));
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        if (serverAdapter == null) {
            serverAdapter = new ServerListAdapter(this, 18, servers);
            recyclerView.setAdapter(serverAdapter);
        } else {
            serverAdapter.notifyDataSetChanged();
        }
    }

    /** Shows the retry layout. */
    public void showLoadError() {
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
