package com.app.cimacloud.Server_BN.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.bumptech.glide.Glide;
import com.google.protobuf.g_2;

import app.ads.AppConfig;
import app.ads.ScrapeCallback;
import app.callback2.Callback;
import g.ActivityRef;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * BN title details: after the config arrives (Callback kind 25/26 chain), the page at
 * "detailUrl" goes through ScrapeCallback kind 4, which fills the episode count and description.
 */
public class Info_Activity_BN extends ActivityRef {

    /** Read by the config runnables only to initialise the class. */
    public static final int bannedWords = 0;

    public String title, image, detailUrl, mainUrl, type;
    /** Read by ScrapeCallback kind 4 (episode count, story): page selectors, as the sibling sites keep them. */
    public String episodeSelector = "#epAll a", descriptionSelector = "div.story";
    public String episodeCountText, description;
    public AppConfig config;

    public ImageView posterImage;
    public TextView nameText, storyText, countText;
    public Button epsButton;
    public LottieAnimationView loadingView;
    public LinearLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        detailUrl = getIntent().getStringExtra("detailUrl");
        mainUrl = getIntent().getStringExtra("mainUrl");
        type = getIntent().getStringExtra("type");
        if (mainUrl == null && detailUrl != null) {
            // ItemAdapter opens this screen without mainUrl: the site root of the title page.
            android.net.Uri uri = android.net.Uri.parse(detailUrl);
            mainUrl = uri.getScheme() + "://" + uri.getHost();
        }

        posterImage = findViewById(R.id.posterNormalImg);
        nameText = findViewById(R.id.movieNameTxt);
        storyText = findViewById(R.id.story);
        countText = findViewById(R.id.movieRateTxt);
        epsButton = findViewById(R.id.eps_btn);
        loadingView = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        errorLayout.setVisibility(View.GONE);
        findViewById(R.id.favImg).setVisibility(View.GONE);
        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        findViewById(R.id.retry_button_info).setOnClickListener(v -> loadDetails());
        epsButton.setOnClickListener(v -> openEpisodes());

        Glide.with(this).load(image).into(posterImage);
        nameText.setText(title);

        AppConfig appConfig = ((MyApplication) getApplication()).config;
        if (appConfig != null) {
            applyConfig(appConfig);
        } else {
            new g_2(9).A(new Callback(this, 25));
        }
    }

    /** Keeps the config and starts the page load. */
    public void applyConfig(AppConfig config) {
        this.config = config;
        loadDetails();
    }

    /** Requests the title page; ScrapeCallback kind 4 reads it with the two selectors. */
    public void loadDetails() {
        errorLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        Request request = new Request.Builder().url(detailUrl).build();
        new OkHttpClient().newCall(request).enqueue(new ScrapeCallback(this, 4));
    }

    /** Shows the count and description that ScrapeCallback kind 4 stored. */
    public void showDetails() {
        loadingView.setVisibility(View.GONE);
        countText.setText(episodeCountText);
        storyText.setText(description);
    }

    /** Shows the retry layout. */
    public void showLoadError() {
        loadingView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /** Opens the episode list with the extras Episeod_Activity_BN reads. */
    public void openEpisodes() {
        Intent intent = new Intent(this, Episeod_Activity_BN.class);
        intent.putExtra("title", title);
        intent.putExtra("image", image);
        intent.putExtra("detailUrl", detailUrl);
        intent.putExtra("mainUrl", mainUrl);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
