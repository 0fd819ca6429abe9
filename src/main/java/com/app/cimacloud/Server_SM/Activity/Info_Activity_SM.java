package com.app.cimacloud.Server_SM.Activity;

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

import app.ads.AppConfig;
import app.scrape.ScrapeTask;
import app.ui.listeners.ResultCallback;
import g.ActivityRef;

/**
 * WeCima (SM) title details. The home marker (ResultCallback mode 17 -> ActivityTask 27 ->
 * ResultDispatcher 8) is checked first, then the config (DispatchTask.kt 12 / TaskDispatcher 8)
 * arrives in {@link #applyConfig}, which has DispatchTask.kt 13 load the page through the proxy;
 * app.ui.tasks.ScrapeCallback kind 25 fills {@link #story} and {@link #releaseDate}.
 */
public class Info_Activity_SM extends ActivityRef {

    public String title, image, detailUrl, mainUrl, baseUrl;
    public String proxyHost, proxyPort, user, password;
    public String story, releaseDate;

    public ImageView posterImage;
    public TextView nameText, genreText, dateText, storyText, emptyStoryText;
    public Button epsButton;
    public LottieAnimationView progressBar;
    public LinearLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        detailUrl = getIntent().getStringExtra("detailUrl");
        mainUrl = getIntent().getStringExtra("mainUrl");

        posterImage = findViewById(R.id.posterNormalImg);
        nameText = findViewById(R.id.movieNameTxt);
        genreText = findViewById(R.id.cattxt);
        dateText = findViewById(R.id.movieDateTxt);
        storyText = findViewById(R.id.story);
        emptyStoryText = findViewById(R.id.not_story);
        epsButton = findViewById(R.id.eps_btn);
        progressBar = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        errorLayout.setVisibility(View.GONE);
        findViewById(R.id.favImg).setVisibility(View.GONE);
        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        findViewById(R.id.retry_button_info).setOnClickListener(v -> loadDetails());
        epsButton.setOnClickListener(v -> openEpisodes());

        Glide.with(this).load(image).into(posterImage);
        nameText.setText(title);
        loadDetails();
    }

    /** Checks the cached home marker, or loads it (ResultCallback mode 17). */
    public void loadDetails() {
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        MyApplication app = (MyApplication) getApplication();
        if (app.apiResponse != null) {
            new ResultCallback(this, 17).onDataLoaded(app.apiResponse);
        } else {
            new ScrapeTask(10).start(new ResultCallback(this, 17));
        }
    }

    /** Keeps the site and proxy settings, then requests the page (DispatchTask.kt 13). */
    public void applyConfig(AppConfig config) {
        baseUrl = mainUrl != null ? mainUrl : origin(detailUrl);
        proxyHost = config.proxyIp;
        proxyPort = config.proxyPort;
        user = config.proxyUser;
        password = config.proxyPassword;
        new app.server.callbacks.DispatchTask(this, 13).run();
    }

    /** scheme://host of a link (the site the list was opened on). */
    static String origin(String link) {
        try {
            java.net.URL url = new java.net.URL(link);
            return url.getProtocol() + "://" + url.getHost();
        } catch (java.net.MalformedURLException e) {
            return "";
        }
    }

    /** Shows the story and date that ScrapeCallback kind 25 stored. */
    public static void onDataLoaded(Info_Activity_SM activity) {
        activity.progressBar.setVisibility(View.GONE);
        boolean noStory = activity.story == null || activity.story.isEmpty();
        activity.storyText.setText(noStory ? "" : activity.story);
        activity.emptyStoryText.setVisibility(noStory ? View.VISIBLE : View.GONE);
        if (activity.releaseDate != null) {
            activity.dateText.setText(activity.releaseDate);
        }
    }

    /** Shows the retry layout after the page could not be loaded. */
    public static void showError(Info_Activity_SM activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    /** Opens the episode list with the extras Episeod_Activity_SM reads. */
    public void openEpisodes() {
        Intent intent = new Intent(this, Episeod_Activity_SM.class);
        intent.putExtra("title", title);
        intent.putExtra("image", image);
        intent.putExtra("detailUrl", detailUrl);
        intent.putExtra("mainUrl", baseUrl);
        intent.putExtra("ip", proxyHost);
        intent.putExtra("port", proxyPort);
        startActivity(intent);
    }
}
