package com.app.cimacloud.Server_HB.Activity;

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
import app.util.LogHelper;
import g.ActivityRef;
import hbmodel.ServerItem;
import ji.d0_2;
import ji.g0_2;

/**
 * HB (AnimeHQ) server list (activity_server): with the config (ResultRouter 22 -> ActivityRunnable
 * 25 -> {@link #onConfigLoaded}) the episode page goes to PageCallback kind 6, which adds the
 * content_stream "dld" link to {@link #servers} and posts k4.p_2 (0 failure, 1 added, 2 none).
 */
public class Server_Activity_HB extends ActivityRef {

    public final ArrayList<ServerItem> servers = new ArrayList<>();
    public String title, episode, image, detailUrl, baseUrl;

    public RecyclerView recyclerView;
    public ServerListAdapter adapter;
    public LottieAnimationView progressBar;
    public TextView emptyView;
    public LinearLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        episode = getIntent().getStringExtra("eps");
        title = getIntent().getStringExtra("name");
        image = getIntent().getStringExtra("image");
        detailUrl = getIntent().getStringExtra("detailUrl");
        ((TextView) findViewById(R.id.text_quality_toolbar)).setText(episode);
        findViewById(R.id.back_quality).setOnClickListener(v -> finish());
        findViewById(R.id.linear_dns).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView_video);
        progressBar = findViewById(R.id.progressBar_video);
        emptyView = findViewById(R.id.text_not);
        errorLayout = findViewById(R.id.linear_check);
        errorLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        findViewById(R.id.retry_button).setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            loadServers();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        AppConfig config = ((MyApplication) getApplication()).config;
        if (config != null) {
            onConfigLoaded(config);
        } else {
            new g_2(9).A(new ResultRouter(this, 22));
        }
    }

    /** Keeps the site root and requests the episode page. */
    public void onConfigLoaded(AppConfig config) {
        baseUrl = config.animhqDomain;
        loadServers();
    }

    /** GETs the episode page (its path on the site root) for PageCallback kind 6. */
    public void loadServers() {
        servers.clear();
        progressBar.setVisibility(View.VISIBLE);
        Uri link = Uri.parse(detailUrl == null ? "" : detailUrl);
        String path = link.getEncodedPath() == null ? "" : link.getEncodedPath();
        if (link.getEncodedQuery() != null) {
            path += "?" + link.getEncodedQuery();
        }
        String url = baseUrl != null ? baseUrl + path : detailUrl;
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(LogHelper.buildRequest(url));
        client.a(request).enqueue(new PageCallback(this, url, 6));
    }

    /** The Referer a player link needs: the scheme and host of the page it came from. */
    public String getReferer(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + "/";
    }

    /** Binds the rows: a new adapter the first time, a notify after. */
    public static void refreshServers(Server_Activity_HB activity) {
        if (activity.adapter == null) {
            activity.adapter = new ServerListAdapter(activity, 7, activity.servers);
            activity.recyclerView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.emptyView.setVisibility(activity.servers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The retry panel. */
    public static void showError(Server_Activity_HB activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
