/*
 * Lists the playable servers of one MP episode. The config comes either from the application or
 * from a fresh fetch, and applyConfig stores the site and proxy settings before loadPage GETs the
 * episode page. The HTML is parsed off the main thread, each non-empty player URL found by the
 * chosen selector gets its own request, and ServerLinkCallback turns each answer into a row.
 * refreshServers binds or refreshes the adapter, and showError shows the retry panel.
 */
package com.app.cimacloud.Server_MP.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.protobuf.g_2;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.ArrayList;

import app.ads.AppConfig;
import app.home.banner.ServerListAdapter;
import app.ui.listeners.ResultCallback;
import app.ui.listeners.ServerLinkCallback;
import g.ActivityRef;
import http.HttpCall;
import http.HttpRequest;
import mpmodel.ServerItem;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * MP server list (activity_server): with the config (ResultCallback 1 -> DispatchTask 18 ->
 * {@link #applyConfig}) the episode page is read for its players ({@link #iframeSelector} or,
 * in iframeMode "2", {@link #videoSelector}, attribute {@link #sourceAttribute}); each player URL
 * goes to {@link #onVideoUrl}, whose final redirect (the host's page) gives a row its media address.
 */
public class Server_Activity_MP extends ActivityRef {

    /**
     * The rows the adapter shows; cleared at the start of every loadPage, so a retry does not keep
     * old rows.
     */
    public final ArrayList<ServerItem> servers = new ArrayList<>();
    /** Which players the page is read for: "1" iframes, "2" video sources. */
    public String iframeMode = "1";
    public String iframeSelector = "iframe";
    public String videoSelector = "video source, video";
    public String sourceAttribute = "src";
    /**
     * title, episode, detailUrl and posterUrl come from the extras name, eps, detailUrl and image;
     * referer is the base with a trailing slash.
     */
    public String title, episode, detailUrl, posterUrl, referer;
    public String baseUrl, proxyState, proxyHost, proxyPort, proxyUser, proxyPassword;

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
        detailUrl = getIntent().getStringExtra("detailUrl");
        posterUrl = getIntent().getStringExtra("image");
        ((TextView) findViewById(R.id.text_quality_toolbar)).setText(episode);
        findViewById(R.id.back_quality).setOnClickListener(v -> finish());
        // The layout's DNS panel stays hidden here.
        findViewById(R.id.linear_dns).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView_video);
        progressBar = findViewById(R.id.progressBar_video);
        emptyView = findViewById(R.id.text_not);
        errorLayout = findViewById(R.id.linear_check);
        errorLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        findViewById(R.id.retry_button).setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            loadPage();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A cached config is used at once; otherwise g_2 kind 9 fetches it and ResultCallback 1
        // leads on to applyConfig.
        AppConfig config = ((MyApplication) getApplication()).config;
        if (config != null) {
            applyConfig(config);
        } else {
            new g_2(9).A(new ResultCallback(this, 1));
        }
    }

    /** Keeps the site and proxy settings and reads the episode page. */
    public void applyConfig(AppConfig config) {
        baseUrl = config.anime3rbUrl == null ? "" : config.anime3rbUrl;
        // A base without a trailing slash gets one; a null config URL ends as "/" because it was
        // turned into "" first.
        referer = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        proxyState = config.anime3rbMode;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        proxyUser = config.proxyUser;
        proxyPassword = config.proxyPassword;
        loadPage();
    }

    private HttpCall client() {
        // Each call builds a new client, with ScrapeCallback kind 10 answering the proxy challenge
        // from this activity's proxyUser and proxyPassword.
        return MpNet.client(proxyState, proxyHost, proxyPort, new app.ads.ScrapeCallback(this, 10));
    }

    /** GETs the episode page and hands each player URL to onVideoUrl. */
    public void loadPage() {
        servers.clear();
        progressBar.setVisibility(View.VISIBLE);
        HttpRequest request = MpNet.request(baseUrl + MpNet.pathOf(detailUrl));
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> showError(Server_Activity_MP.this));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String html = response.body() == null ? "" : response.body().string();
                // Only a mode containing "2" picks the video selector; null or any other mode
                // reads iframes.
                String selector = iframeMode != null && iframeMode.contains("2") ? videoSelector : iframeSelector;
                ArrayList<String> players = new ArrayList<>();
                // The page is parsed with the request's own URL as its base, so absUrl resolves
                // relative src values. absUrl gives an empty string when the attribute is missing
                // or cannot be resolved, and those entries are skipped.
                for (Element element : Jsoup.parse(html, request.real().url().toString()).select(selector)) {
                    String url = element.absUrl(sourceAttribute);
                    if (!url.isEmpty()) {
                        players.add(url);
                    }
                }
                // With no players the retry panel is shown, and the loop below has nothing to run.
                if (players.isEmpty()) {
                    runOnUiThread(() -> showError(Server_Activity_MP.this));
                }
                for (String url : players) {
                    // Each player is requested separately, so rows arrive in whatever order the
                    // answers come back.
                    onVideoUrl(url);
                }
            }
        });
    }

    /** Follows url's redirects to the host's page, whose media address becomes a row (ServerLinkCallback). */
    public void onVideoUrl(String url) {
        client().newCall(MpNet.request(url)).enqueue(new ServerLinkCallback(this, url));
    }

    /** The image the episode link carries in its "image" parameter, else the poster. */
    public String extractImage(String link) {
        // A link carrying ?image=x gives x; a null link, or one without that parameter, gives the
        // poster from the extras.
        String image = link == null ? null : Uri.parse(link).getQueryParameter("image");
        return image != null ? image : posterUrl;
    }

    /** Binds the rows: a new adapter the first time, a notify after. */
    public static void refreshServers(Server_Activity_MP activity) {
        if (activity.adapter == null) {
            // The kind 9 adapter wraps servers itself, so rows added later show up after a notify.
            activity.adapter = new ServerListAdapter(activity, 9, activity.servers);
            activity.recyclerView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        activity.progressBar.setVisibility(View.GONE);
        // The empty text appears only when binding finds no rows.
        activity.emptyView.setVisibility(activity.servers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The retry panel. */
    public static void showError(Server_Activity_MP activity) {
        // Retry hides this panel again before calling loadPage.
        activity.progressBar.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
