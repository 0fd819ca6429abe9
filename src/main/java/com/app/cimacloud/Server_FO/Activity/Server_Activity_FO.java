package com.app.cimacloud.Server_FO.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.protobuf.g_2;

import java.util.ArrayList;

import app.ads.AppConfig;
import app.callbacks2.ResultRouter;
import app.home.banner.ServerListAdapter;
import app.scrape.PageCallback;
import fomodel.ServerItem;
import g.ActivityRef;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * FO servers: once the config is there (ResultRouter 14 -> ActivityRunnable kind 12) PageCallback
 * kind 3 reads the "video source" tags into {@link #servers}, one androidx.activity.d_2 kind 22 each.
 */
public class Server_Activity_FO extends ActivityRef {

    public final ArrayList<ServerItem> servers = new ArrayList<>();
    public String title, image, detailUrl, domain;

    public RecyclerView recyclerView;
    public ServerListAdapter adapter;
    public LottieAnimationView progressView;
    public TextView emptyText;
    public LinearLayout retryLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        // ListAdapterFactory kind 5 opens this screen with eps (the episode), name and detailUrl.
        title = getIntent().getStringExtra("eps");
        image = getIntent().getStringExtra("name");
        detailUrl = getIntent().getStringExtra("detailUrl");

        TextView toolbarText = findViewById(R.id.text_quality_toolbar);
        toolbarText.setText(title);
        findViewById(R.id.back_quality).setOnClickListener(v -> finish());
        findViewById(R.id.linear_dns).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView_video);
        progressView = findViewById(R.id.progressBar_video);
        emptyText = findViewById(R.id.text_not);
        retryLayout = findViewById(R.id.linear_check);
        retryLayout.setVisibility(View.GONE);
        findViewById(R.id.retry_button).setOnClickListener(v -> loadServers());
        adapter = new ServerListAdapter(this, 10, servers);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        AppConfig config = ((MyApplication) getApplication()).config;
        if (config != null) {
            onConfigLoaded(config);
        } else {
            new g_2(9).A(new ResultRouter(this, 14));
        }
    }

    /** The config callback (ActivityRunnable kind 12): keeps the FO domain and loads the page. */
    public void onConfigLoaded(AppConfig config) {
        domain = config.foDomain;
        loadServers();
    }

    /** Requests the watch page; PageCallback kind 3 fills {@link #servers}. */
    public void loadServers() {
        servers.clear();
        adapter.notifyDataSetChanged();
        retryLayout.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        Request request = new Request.Builder().url(detailUrl).build();
        new OkHttpClient().newCall(request).enqueue(new PageCallback(this, detailUrl, 3));
    }

    /** The referer a source of this page is played with: the page's scheme and host. */
    public String getReferer(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + "/";
    }

    /** A source was added (androidx.activity.d_2 kind 22): the list shows it. */
    public static void refreshServers(Server_Activity_FO activity) {
        activity.progressView.setVisibility(View.GONE);
        activity.adapter.notifyDataSetChanged();
    }

    /** The page could not be read (c4.j_2 kinds 0 and 1): the retry panel. */
    public static void showRetry(Server_Activity_FO activity) {
        activity.progressView.setVisibility(View.GONE);
        if (activity.servers.isEmpty()) {
            activity.retryLayout.setVisibility(View.VISIBLE);
        }
    }
}
