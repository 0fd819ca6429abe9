/*
 * Lists the playable link of one BN episode. onCreate reads the episode title, item name and link
 * from the intent and prepares the views. It then uses the config already held by MyApplication,
 * or requests it, in which case applyConfig runs later from the callback. applyConfig builds a
 * one-entry server list from detailUrl, and refreshUi binds it. Retry recreates the whole
 * activity, so the config lookup is repeated from scratch.
 */
package com.app.cimacloud.Server_BN.Activity;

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
import com.google.protobuf.g_2;

import java.util.ArrayList;

import app.ads.AppConfig;
import app.callback2.Callback;
import app.home.banner.ServerListAdapter;
import g.ActivityRef;

/**
 * BN server list (activity_server): waits for the config (Callback kind 26 -> ActionRunnable
 * kind 8 -> applyConfig), then lists the episode link from the "detailUrl" extra.
 */
public class Server_Activity_BN extends ActivityRef {

    /** Read by ActionRunnable only to initialise the class. */
    public static final int bannedWords = 0;

    /**
     * Raw list handed to ServerListAdapter; applyConfig clears it first, so a second config
     * delivery does not duplicate the entry.
     */
    public final ArrayList serverItems = new ArrayList<>();
    public String episodeTitle, itemName, detailUrl;
    public AppConfig config;
    public RecyclerView recyclerView;
    public ServerListAdapter serverAdapter;
    public LottieAnimationView progressAnimation;
    public TextView notFoundText;
    public LinearLayout checkLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        Toolbar toolbar = findViewById(R.id.toolbar_quality);
        s(toolbar);
        q().l0("");
        episodeTitle = getIntent().getStringExtra("eps");
        itemName = getIntent().getStringExtra("name");
        detailUrl = getIntent().getStringExtra("detailUrl");
        TextView toolbarText = findViewById(R.id.text_quality_toolbar);
        toolbarText.setText(episodeTitle);
        findViewById(R.id.back_quality).setOnClickListener(v -> finish());
        progressAnimation = findViewById(R.id.progressBar_video);
        notFoundText = findViewById(R.id.text_not);
        recyclerView = findViewById(R.id.recyclerView_video);
        checkLayout = findViewById(R.id.linear_check);
        // The retry panel starts hidden and only showLoadError reveals it.
        checkLayout.setVisibility(View.GONE);
        findViewById(R.id.retry_button).setOnClickListener(v -> recreate());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A config already loaded by the application is reused, which skips waiting on the
        // network.
        AppConfig appConfig = ((MyApplication) getApplication()).config;
        if (appConfig != null) {
            applyConfig(appConfig);
        } else {
            new g_2(9).A(new Callback(this, 26));
        }
    }

    /** Keeps the config and shows the episode's link list. */
    public void applyConfig(AppConfig config) {
        this.config = config;
        serverItems.clear();
        // detailUrl fills both the first and the fifth constructor slots; the label is a fixed
        // server name and the last argument is null.
        serverItems.add(new app.model.ServerItem(detailUrl, "سيرفر : BN", episodeTitle, itemName, detailUrl, null));
        refreshUi();
    }

    /** Binds the collected links to the list. */
    public void refreshUi() {
        progressAnimation.setVisibility(View.GONE);
        // After applyConfig the list holds exactly one entry, so on that path this text stays
        // hidden.
        notFoundText.setVisibility(serverItems.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is created on every refresh, over the same serverItems list.
        serverAdapter = new ServerListAdapter(this, 0, serverItems);
        recyclerView.setAdapter(serverAdapter);
    }

    /** Shows the retry layout when the config could not be loaded. */
    public void showLoadError() {
        progressAnimation.setVisibility(View.GONE);
        checkLayout.setVisibility(View.VISIBLE);
    }
}
