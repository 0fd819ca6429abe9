package com.app.cimacloud.Server_FO.Activity;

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

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.callbacks2.ResultRouter;
import app.detail.async.CallbackDispatcher;
import app.requests.ActivityHolder;
import app.scrape.ScrapeTask;
import app.ui.TaskRunnable;
import g.ActivityRef;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * FO title details: the config (CallbackDispatcher mode 8 -> ActivityRunnable kind 10) sets the
 * three domains; the title page gives the story (ActivityHolder kind 2); the home marker
 * (ResultRouter 13 -> TaskRunnable kind 3) picks error_info or the page.
 */
public class Info_Activity_FO extends ActivityRef {

    public String title, image, detailUrl;
    public String domain, secondDomain, thirdDomain;

    public ImageView posterImage;
    public TextView nameText, storyText;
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

        posterImage = findViewById(R.id.posterNormalImg);
        nameText = findViewById(R.id.movieNameTxt);
        storyText = findViewById(R.id.story);
        epsButton = findViewById(R.id.eps_btn);
        loadingView = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        errorLayout.setVisibility(View.GONE);
        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        findViewById(R.id.retry_button_info).setOnClickListener(v -> recreate());
        epsButton.setOnClickListener(v -> openEpisodes());
        Glide.with(this).load(image).into(posterImage);
        nameText.setText(title);

        AppConfig config = ((MyApplication) getApplication()).config;
        if (config != null) {
            onConfigLoaded(config);
        } else {
            new g_2(9).A(new CallbackDispatcher(this, 8));
        }
    }

    /** Keeps the FO domains of the config (as ActivityRunnable kind 10 does) and checks the home marker. */
    public void onConfigLoaded(AppConfig config) {
        domain = config.foDomain;
        secondDomain = config.foSecondDomain;
        thirdDomain = config.foThirdDomain;
        loadHome();
    }

    /**
     * Requests the title page for its story (ActivityHolder kind 2, a failure TaskRunnable kind 2);
     * the cached home response goes to TaskRunnable kind 3, otherwise ResultRouter 13 fetches it.
     */
    public void loadHome() {
        errorLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        new OkHttpClient().newCall(new Request.Builder().url(detailUrl).build()).enqueue(new ActivityHolder(this, 2));
        ApiResponse response = ((MyApplication) getApplication()).apiResponse;
        if (response != null) {
            runOnUiThread(new TaskRunnable(this, response.foHome, 3));
        } else {
            new ScrapeTask(10).start(new ResultRouter(this, 13));
        }
    }

    /** Shows the retry layout (TaskRunnable kind 2). */
    public static void showErrorState(Info_Activity_FO activity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    /** Opens the episode list with the extras Episeod_Activity_FO reads. */
    public void openEpisodes() {
        Intent intent = new Intent(this, Episeod_Activity_FO.class);
        intent.putExtra("title", title);
        intent.putExtra("image", image);
        intent.putExtra("detailUrl", detailUrl);
        intent.putExtra("mainUrl", domain);
        startActivity(intent);
    }
}
