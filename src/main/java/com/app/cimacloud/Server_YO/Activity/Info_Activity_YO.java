package com.app.cimacloud.Server_YO.Activity;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AppConfig;
import app.dispatch2.DispatchTask;
import app.holders.HolderSupport;
import g.ActivityRef;

/**
 * YO title details: with the config in hand (baseUrl, mirrorUrl, referer as DispatchTask opcode 26
 * copies them), DispatchTask opcode 25 requests baseUrl + mirrorUrl + "detailUrl" through
 * TaskHolder kind 7; a failure goes to ActivityUiRunnable kind 4 (error layout, retry).
 */
public class Info_Activity_YO extends ActivityRef {

    public String title, image, detailUrl, type, videoId, story;
    public String baseUrl, mirrorUrl, referer, proxyPort;

    public ImageView posterImage;
    public TextView nameText, storyText;
    public Button epsButton;
    public LottieAnimationView progressBar;
    public LinearLayout errorLayout;
    public View retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        detailUrl = getIntent().getStringExtra("detailUrl");
        type = getIntent().getStringExtra("type");

        posterImage = findViewById(R.id.posterNormalImg);
        nameText = findViewById(R.id.movieNameTxt);
        storyText = findViewById(R.id.story);
        epsButton = findViewById(R.id.eps_btn);
        progressBar = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        retryButton = findViewById(R.id.retry_button_info);
        errorLayout.setVisibility(View.GONE);
        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        retryButton.setOnClickListener(v -> loadDetails());
        epsButton.setOnClickListener(v -> openEpisodes());
        Glide.with(this).load(image).into(posterImage);
        nameText.setText(title);
        loadDetails();
    }

    /** Takes baseUrl, mirrorUrl, referer from the config and posts the page request (opcode 25). */
    public void loadDetails() {
        AppConfig config = ((MyApplication) getApplication()).config;
        if (config == null) {
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        baseUrl = config.baseUrl;
        mirrorUrl = config.mirrorUrl;
        referer = config.referer;
        proxyPort = config.proxyPort;
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        runOnUiThread(new DispatchTask(this, 25));
    }

    /**
     * Shows the title record (TaskHolder kind 7): its "data" object gives the story and, for a
     * film (no seasons), the video id the episode screen lists as its one entry.
     */
    public void showDetails(String body) {
        progressBar.setVisibility(View.GONE);
        try {
            JSONObject root = new JSONObject(body);
            JSONObject data = root.optJSONObject("data") != null ? root.optJSONObject("data") : root;
            story = HolderSupport.first(data, "description", "story", "overview", "plot");
            JSONArray seasons = data.optJSONArray("seasons");
            videoId = seasons != null && seasons.length() > 0 ? null : HolderSupport.first(data, "video_id");
            storyText.setText(story);
        } catch (JSONException e) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /** Opens the episode list with the extras Episeod_Activity_YO reads. */
    public void openEpisodes() {
        Intent intent = new Intent(this, Episeod_Activity_YO.class);
        intent.putExtra("title", title);
        intent.putExtra("image", image);
        intent.putExtra("detailUrl", detailUrl);
        intent.putExtra("type", type);
        intent.putExtra("videoId", videoId);
        startActivity(intent);
    }
}
