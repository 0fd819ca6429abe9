/*
 * Shows the episode list of one DS series. onCreate reads the series extras, including the
 * decryption key and the form fields, binds the views with a vertical linear layout, and calls
 * loadEpisodes. loadEpisodes clears episodeList and POSTs drama_id, client_id and client_secret to
 * sourceUrl + pathEps. The response goes to ScrapeCallback kind 8. The decryptor, key and
 * episodeList are public, so that callback can reach them through the activity.
 */
package com.app.cimacloud.Server_DS.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

import app.ads.ScrapeCallback;
import app.ds.model.DsEpisode;
import app.home.banner.ListAdapterFactory;
import g.ActivityRef;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import tgio.rncryptor.RNCryptorNative;

/**
 * DS episode list: POSTs the drama id to mainUrl + pathEps; ScrapeCallback kind 8 decrypts the
 * result with {@link #key} and fills {@link #episodeList}; EpisodeUpdater shows it (ListAdapterFactory kind 3).
 */
public class Episeod_Activity_DS extends ActivityRef {

    /**
     * There is one RNCryptorNative per activity, kept for the whole lifetime of the screen.
     */
    public final RNCryptorNative decryptor = new RNCryptorNative();
    public String key;
    /**
     * episodeList is final and cleared in place by loadEpisodes, so a reload starts from an empty
     * list.
     */
    public final ArrayList<DsEpisode> episodeList = new ArrayList<>();
    /**
     * pageUrl holds the "detailUrl" extra and sourceUrl the "mainUrl" extra. pageUrl doubles as
     * the drama id when bodydrama_id_ds is absent.
     */
    public String seriesName, coverUrl, pageUrl, sourceUrl, pathEps, bodyDramaId, clientSecret, clientId;

    public LottieAnimationView progressBar;
    public LinearLayout errorLayout;
    public View retryButton;
    public TextView emptyView;
    public ListAdapterFactory adapter;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);
        pageUrl = getIntent().getStringExtra("detailUrl");
        seriesName = getIntent().getStringExtra("title");
        coverUrl = getIntent().getStringExtra("image");
        sourceUrl = getIntent().getStringExtra("mainUrl");
        pathEps = getIntent().getStringExtra("pathEps");
        bodyDramaId = getIntent().getStringExtra("bodydrama_id_ds");
        clientSecret = getIntent().getStringExtra("clientsecret");
        clientId = getIntent().getStringExtra("clientid");
        // The key comes from the "password" extra and stays null when the intent has none.
        key = getIntent().getStringExtra("password");

        TextView toolbarText = findViewById(R.id.textView_home_eps);
        toolbarText.setText(seriesName);
        findViewById(R.id.back_eps).setOnClickListener(v -> finish());
        // The episode spinner is not used on this screen.
        findViewById(R.id.spinner_eps).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView_eps);
        progressBar = findViewById(R.id.progressBar2);
        emptyView = findViewById(R.id.text_not_eps);
        errorLayout = findViewById(R.id.linear_retry_eps);
        retryButton = findViewById(R.id.retry_button_eps);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The empty text and the error panel start hidden, so only the progress view from
        // loadEpisodes is visible.
        emptyView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        loadEpisodes();
    }

    /** Requests the encrypted episode list (ScrapeCallback kind 8). */
    public void loadEpisodes() {
        progressBar.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // The list is cleared before the request, so entries from an earlier load never mix with
        // the new ones.
        episodeList.clear();
        // drama_id falls back to pageUrl, and a missing client_id or client_secret is sent as an
        // empty string instead of null.
        FormBody body = new FormBody.Builder()
                .add("drama_id", bodyDramaId == null ? pageUrl : bodyDramaId)
                .add("client_id", clientId == null ? "" : clientId)
                .add("client_secret", clientSecret == null ? "" : clientSecret)
                .build();
        // sourceUrl and pathEps are joined as they are, so exactly one of them must carry the
        // separating slash.
        Request request = new Request.Builder().url(sourceUrl + pathEps).post(body).build();
        // enqueue returns at once. OkHttp runs the callback on a background thread, so
        // ScrapeCallback must move to the UI thread before it touches any views.
        new OkHttpClient().newCall(request).enqueue(new ScrapeCallback(this, 8));
    }
}
