package com.app.cimacloud.Server_MO.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.bumptech.glide.Glide;

import app.detail.TaskRunnable;
import g.ActivityRef;

/**
 * MO title details (activity_info). With the config, TaskRunnable 9 checks its baseUrl and posts
 * UiTask 7, which copies the request settings here and posts UiTask 4: the work request whose
 * ScrapeCallback kind 1 (or RequestHolder 5 in "auth" mode) stores the fields below and posts
 * UiTask 6 (or 5) to bind them. TaskRunnable 7/8 show the retry layout.
 */
public class Info_Activity_MO extends ActivityRef {

    /** Intent extras: the work id, its title and poster. */
    public String itemId, itemTitle, itemImage;
    /** Filled by the work request. */
    public String storyText, genreText, movieFlag, releaseYear, seasonCount;
    /** Copied from the config by UiTask 7. */
    public String baseUrl, apiPath, requestMode;
    public String firstHeaderName, firstHeaderValue, secondHeaderName, secondHeaderValue;
    public String authHeaderName, authHeaderValue;
    public String optionalValue, secondOptionalValue, thirdOptionalValue;

    public Button actionButton, retryButton;
    public TextView titleText, storyView, genreView, typeView, extraInfoView, seasonsView;
    public TextView overviewLabel, typeLabel, extraInfoLabel, genreLabel, storyPlaceholder;
    public ImageView posterImage;
    public CardView contentLayout;
    public ConstraintLayout headerLayout;
    public LottieAnimationView loadingView;
    public LinearLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        itemTitle = getIntent().getStringExtra("title");
        itemImage = getIntent().getStringExtra("image");
        itemId = getIntent().getStringExtra("detailUrl");

        posterImage = findViewById(R.id.posterNormalImg);
        titleText = findViewById(R.id.movieNameTxt);
        genreLabel = findViewById(R.id.genre_label_info);
        genreView = findViewById(R.id.cattxt);
        typeLabel = findViewById(R.id.type_label_info);
        typeView = findViewById(R.id.movieRateTxt);
        extraInfoLabel = findViewById(R.id.year_label_info);
        extraInfoView = findViewById(R.id.movieDateTxt);
        seasonsView = findViewById(R.id.movieTimeTxt);
        headerLayout = findViewById(R.id.constrain_Eps);
        actionButton = findViewById(R.id.eps_btn);
        overviewLabel = findViewById(R.id.name_story);
        contentLayout = findViewById(R.id.card_story);
        storyView = findViewById(R.id.story);
        storyPlaceholder = findViewById(R.id.not_story);
        loadingView = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        retryButton = findViewById(R.id.retry_button_info);
        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        findViewById(R.id.favImg).setVisibility(View.GONE);
        findViewById(R.id.list_menu).setVisibility(View.GONE);
        actionButton.setOnClickListener(v -> openEpisodes());
        retryButton.setOnClickListener(v -> loadInfo());

        Glide.with(this).load(itemImage).into(posterImage);
        titleText.setText(itemTitle);
        // Everything stays hidden behind the loader until UiTask 5/6 reveal it.
        View[] content = {contentLayout, actionButton, headerLayout, posterImage, titleText, overviewLabel,
                typeView, extraInfoView, seasonsView, storyView, genreView};
        for (View view : content) {
            view.setVisibility(View.GONE);
        }
        loadInfo();
    }

    /** Shows the loader and, once the config is there, hands its baseUrl to TaskRunnable 9. */
    public void loadInfo() {
        errorLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        MoApi.withConfig(this,
                () -> runOnUiThread(new TaskRunnable(this, ((MyApplication) getApplication()).config.baseUrl, 9)),
                () -> {
                    loadingView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                });
    }

    /** Opens the episode list with what Episeod_Activity_MO reads. */
    public void openEpisodes() {
        Intent intent = new Intent(this, Episeod_Activity_MO.class);
        intent.putExtra("seriesId", itemId);
        intent.putExtra("title", itemTitle);
        intent.putExtra("image", itemImage);
        intent.putExtra("isMovie", movieFlag);
        intent.putExtra("releaseYear", releaseYear);
        intent.putExtra("genres", genreText);
        intent.putExtra("overview", storyText);
        intent.putExtra("seasonCount", seasonCount);
        startActivity(intent);
    }
}
