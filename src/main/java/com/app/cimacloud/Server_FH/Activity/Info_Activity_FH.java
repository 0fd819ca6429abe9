package com.app.cimacloud.Server_FH.Activity;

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

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.jsoup.Jsoup;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.callbacks2.ResultRouter;
import app.detail.async.CallbackDispatcher;
import app.scrape.ScrapeTask;
import app.ui.tasks2.ResultHandler;
import g.ActivityRef;

/**
 * FH title details: the config (ResultRouter tag 9 -> ActivityRunnable kind 4) sets domain and
 * secondDomain, the title page gives the story; the home marker (CallbackDispatcher mode 7 -> ResultHandler kind 5) picks error_info or the page.
 */
public class Info_Activity_FH extends ActivityRef {

    public String title, image, detailUrl;
    public String domain, secondDomain;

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
        findViewById(R.id.favImg).setVisibility(View.GONE);
        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        findViewById(R.id.retry_button_info).setOnClickListener(v -> recreate());
        epsButton.setOnClickListener(v -> openEpisodes());
        Glide.with(this).load(image).into(posterImage);
        nameText.setText(title);

        AppConfig config = ((MyApplication) getApplication()).config;
        if (config != null) {
            onConfigLoaded(config);
        } else {
            new g_2(9).A(new ResultRouter(this, 9));
        }
    }

    /** Keeps the FH domains of the config (as ActivityRunnable kind 4 does) and checks the home marker. */
    public void onConfigLoaded(AppConfig config) {
        domain = config.fhDomain;
        secondDomain = config.fhSecondDomain;
        loadHome();
    }

    /** The cached home response goes to ResultHandler kind 5; otherwise CallbackDispatcher mode 7 fetches it. */
    public void loadHome() {
        errorLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadStory();
        ApiResponse response = ((MyApplication) getApplication()).apiResponse;
        if (response != null) {
            runOnUiThread(new ResultHandler(this, response.fhHome, 5));
        } else {
            new ScrapeTask(10).start(new CallbackDispatcher(this, 7));
        }
    }

    /** Reads the title page's story (div.story) into storyText; a failed request shows the retry layout. */
    public void loadStory() {
        new OkHttpClient().newCall(new Request.Builder().url(detailUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> onLoadError(Info_Activity_FH.this));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String story = Jsoup.parse(response.body().string()).select("div.story").text();
                runOnUiThread(() -> storyText.setText(story));
            }
        });
    }

    /** Shows the retry layout (ResultHandler kinds 3 and 4). */
    public static void onLoadError(Info_Activity_FH activity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    /** Opens the episode list with the extras Episeod_Activity_FH reads. */
    public void openEpisodes() {
        Intent intent = new Intent(this, Episeod_Activity_FH.class);
        intent.putExtra("title", title);
        intent.putExtra("image", image);
        intent.putExtra("detailUrl", detailUrl);
        intent.putExtra("mainUrl", domain);
        startActivity(intent);
    }
}
