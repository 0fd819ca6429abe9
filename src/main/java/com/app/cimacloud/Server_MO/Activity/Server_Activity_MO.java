package com.app.cimacloud.Server_MO.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

import app.home.banner.ServerListAdapter;
import app.ui.tasks.PlaylistCallback;
import g.ActivityRef;
import model.VideoItem;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * MO quality list (activity_server): "detailUrl" is the episode's HLS master playlist.
 * {@link #reload} asks PlaylistCallback for its variants (k0.a_2 kind 18 adds one row each);
 * after its retries UiTask 11 calls {@link #loadServers}, which shows what there is.
 */
public class Server_Activity_MO extends ActivityRef {

    /** The quality rows: the master playlist first, then one per variant. */
    public final ArrayList<VideoItem> servers = new ArrayList<>();
    public String episodeName, title, streamUrl;

    public RecyclerView recyclerView;
    public ServerListAdapter adapter;
    public LottieAnimationView loadingView;
    public TextView emptyView;
    public LinearLayout errorView;
    public Button retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        episodeName = getIntent().getStringExtra("eps");
        title = getIntent().getStringExtra("name");
        streamUrl = getIntent().getStringExtra("detailUrl");
        ((TextView) findViewById(R.id.text_quality_toolbar)).setText(episodeName);
        findViewById(R.id.back_quality).setOnClickListener(v -> finish());
        findViewById(R.id.linear_dns).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView_video);
        loadingView = findViewById(R.id.progressBar_video);
        emptyView = findViewById(R.id.text_not);
        errorView = findViewById(R.id.linear_check);
        retryButton = findViewById(R.id.retry_button);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        retryButton.setOnClickListener(v -> {
            errorView.setVisibility(View.GONE);
            reload(this);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        reload(this);
    }

    /** Starts over: the master playlist row, then the variants through PlaylistCallback. */
    public static void reload(Server_Activity_MO activity) {
        activity.servers.clear();
        activity.loadingView.setVisibility(View.VISIBLE);
        if (activity.streamUrl == null || activity.streamUrl.isEmpty()) {
            loadServers(activity);
            return;
        }
        activity.servers.add(new VideoItem(activity.streamUrl, "تلقائي", activity.title, "",
                activity.episodeName, activity.title, "auto"));
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(activity.streamUrl).build();
        client.newCall(request).enqueue(new PlaylistCallback(activity, new int[]{0}, client, request,
                activity.title, activity.episodeName));
    }

    /** Adds one playlist variant (resolution label, its URL) and shows the list. */
    public void addQuality(String resolution, String url) {
        servers.add(new VideoItem(url, resolution, title, "", episodeName, title, resolution));
        refresh(this);
    }

    /** Shows the rows found so far, or the error panel when there are none. */
    public static void loadServers(Server_Activity_MO activity) {
        refresh(activity);
        activity.errorView.setVisibility(activity.servers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Binds the rows: a new adapter the first time, a notify after. */
    public static void refresh(Server_Activity_MO activity) {
        if (activity.adapter == null) {
            activity.adapter = new ServerListAdapter(activity, 17, activity.servers);
            activity.recyclerView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
