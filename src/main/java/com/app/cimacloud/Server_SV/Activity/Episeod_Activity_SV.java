/*
 * Shows the episode list of one SV title. onCreate copies the title, cover, page URL and proxy
 * settings from the intent. loadEpisodes then fetches the page on a background call whose
 * EpisodeListCallback gets this activity, the client and the request. The retry button simply
 * reruns loadEpisodes, which hides the error layout and shows the spinner again; the static
 * showError reverses both.
 */
package com.app.cimacloud.Server_SV.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;

import app.video.links.EpisodeListCallback;
import g.ActivityRef;
import ji.c0_2;
import ji.d0_2;
import ji.g0_2;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * SV episodes: the title page ("detailUrl") is fetched through the proxy of the extras and read by
 * app.video.links.EpisodeListCallback; UiUpdateRunnable 17 (or dispatch2.DispatchTask 12) shows
 * the rows (ListAdapterFactory kind 17), which open Server_Activity_SV.
 */
public class Episeod_Activity_SV extends ActivityRef {

    /**
     * Final, so callbacks that hold the activity add to the same list the adapter shows.
     */
    public final ArrayList episodes = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public LottieAnimationView progressBar, progressView;
    public TextView emptyView;
    public LinearLayout errorView;
    /**
     * Proxy values arrive as strings; the port is parsed to an int only when host and port are
     * both present.
     */
    public String seriesName, coverUrl, pageUrl, mainUrl, proxyHost, proxyPort, username, password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);
        seriesName = getIntent().getStringExtra("title");
        coverUrl = getIntent().getStringExtra("image");
        pageUrl = getIntent().getStringExtra("detailUrl");
        mainUrl = getIntent().getStringExtra("mainUrl");
        proxyHost = getIntent().getStringExtra("ip");
        proxyPort = getIntent().getStringExtra("port");
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");

        ((TextView) findViewById(R.id.textView_home_eps)).setText(seriesName);
        findViewById(R.id.back_eps).setOnClickListener(v -> finish());
        // The season spinner is hidden on this screen.
        findViewById(R.id.spinner_eps).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView_eps);
        progressBar = findViewById(R.id.progressBar2);
        // progressView is the same animation as progressBar, so hiding one hides the other.
        progressView = progressBar;
        emptyView = findViewById(R.id.text_not_eps);
        errorView = findViewById(R.id.linear_retry_eps);
        errorView.setVisibility(View.GONE);
        // Retry repeats the whole request with the same proxy settings.
        findViewById(R.id.retry_button_eps).setOnClickListener(v -> loadEpisodes());
        layoutManager = new LinearLayoutManager(this);
        loadEpisodes();
    }

    /** Requests the title page (through the proxy when the extras name one). */
    public void loadEpisodes() {
        errorView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        OkHttpClient.Builder real = new OkHttpClient.Builder();
        // The proxy is applied only when both host and port are given. A port that is not a number
        // makes Integer.parseInt throw here, before any request is sent.
        if (proxyHost != null && proxyPort != null) {
            real.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort))));
            if (username != null && password != null) {
                // OkHttp calls this authenticator when the proxy asks for credentials. It rebuilds
                // the request with a Basic Proxy-Authorization header made from username and
                // password. It is set only when both are present.
                real.proxyAuthenticator((route, response) -> response.request().newBuilder()
                        .header("Proxy-Authorization", Credentials.basic(username, password)).build());
            }
        }
        // The configured builder is passed to c0_2 and then d0_2; d0_2's a(request) yields the
        // call that is enqueued.
        d0_2 client = new d0_2(new c0_2(real));
        g0_2 request = new g0_2(new Request.Builder().url(pageUrl).build());
        // enqueue runs the request off the UI thread. EpisodeListCallback receives the client and
        // the request along with this activity.
        client.a(request).enqueue(new EpisodeListCallback(this, client, request));
    }

    /** Shows the retry layout. */
    public static void showError(Episeod_Activity_SV activity) {
        // Swaps the spinner for the retry layout and leaves any shown episodes as they were.
        activity.progressBar.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
    }
}
