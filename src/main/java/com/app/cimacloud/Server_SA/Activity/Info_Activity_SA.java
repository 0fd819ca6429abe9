/*
 * Shows one title's details: the intent's title and poster appear at once, while genre, status,
 * year and story stay hidden behind the loading animation until the detail request answers. When
 * the application already holds an API response with a label, ServerLoadRunnable 21 handles it on
 * the UI thread; otherwise ScrapeTask 10 fetches it through TaskDispatcher 6. The config then
 * reaches applyConfig, which stores the API root and credentials before loadDetails sends the
 * request. The answer fills the anime* fields for onDetailsLoaded, and a failure ends in
 * showLoadError, whose retry button sends the detail request again.
 */
package com.app.cimacloud.Server_SA.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.bumptech.glide.Glide;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.callbacks.UiActionRunnable;
import app.dispatch.TaskDispatcher;
import app.handlers3.ServerLoadRunnable;
import app.scrape.ScrapeTask;
import g.ActivityRef;

/**
 * SA (animeslayer) title details (activity_info). The home marker (TaskDispatcher kind 6 ->
 * ActivityTask 16 -> ServerLoadRunnable 21: "animeslayer" shows error_info) leads to the config
 * (UiActionRunnable default / ResultCallback 12 -> applyConfig); UiActionRunnable 27 GETs
 * baseUrl + detailPath + id with the client headers, ScrapeCallback kind 21 fills the anime*
 * fields and onDetailsLoaded shows them.
 */
public class Info_Activity_SA extends ActivityRef {

    public String title, image, detailUrl;
    /**
     * Set only by applyConfig, and read by the request that loadDetails starts, so the details
     * cannot be fetched before a config has arrived.
     */
    public String baseUrl, detailPath, clientSecret, clientId;
    /**
     * ScrapeCallback kind 21 fills these before onDetailsLoaded runs; a field left null appears as
     * empty text in its TextView.
     */
    public String animeStatus, animeGenres, animeDescription, animeReleaseYear;
    public LottieAnimationView loadingView;
    public TextView genreText, statusText, yearText, storyText, storyEmptyView, errorText;
    public ImageView errorImage;
    public LinearLayout errorLayout;
    public View detailsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        detailUrl = getIntent().getStringExtra("detailUrl");
        ((TextView) findViewById(R.id.movieNameTxt)).setText(title);
        Glide.with(this).load(image).into((ImageView) findViewById(R.id.posterNormalImg));
        genreText = findViewById(R.id.cattxt);
        statusText = findViewById(R.id.movieRateTxt);
        yearText = findViewById(R.id.movieDateTxt);
        findViewById(R.id.movieTimeTxt).setVisibility(View.GONE);
        storyText = findViewById(R.id.story);
        storyEmptyView = findViewById(R.id.not_story);
        detailsLayout = findViewById(R.id.constrain_Eps);
        loadingView = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        errorImage = findViewById(R.id.retry_image_info);
        errorText = findViewById(R.id.retry_text_info);
        // Both panels start hidden, so only the loading animation is visible until the details or
        // the error arrive.
        errorLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
        findViewById(R.id.favImg).setVisibility(View.GONE);
        findViewById(R.id.list_menu).setVisibility(View.GONE);
        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        // A retry repeats only the detail request and reuses the baseUrl and credentials kept by
        // the earlier applyConfig; the config is not fetched again.
        findViewById(R.id.retry_button_info).setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            loadDetails();
        });
        findViewById(R.id.eps_btn).setOnClickListener(v -> openEpisodes());

        loadingView.setVisibility(View.VISIBLE);
        ApiResponse response = ((MyApplication) getApplication()).apiResponse;
        // A cached response with a non-null label skips the network fetch; a null response or
        // label starts ScrapeTask 10.
        if (response != null && response.label != null) {
            runOnUiThread(new ServerLoadRunnable(this, response.label, 21));
        } else {
            new ScrapeTask(10).start(new TaskDispatcher(this, 6));
        }
    }

    /** Keeps the API root, detail path and client credentials, then requests the details. */
    public void applyConfig(AppConfig config) {
        baseUrl = config.domain;
        detailPath = config.saDetailPath;
        clientSecret = config.clientSecret;
        clientId = config.clientId;
        // Called only after all four fields are stored, because the request built by
        // UiActionRunnable 27 reads them.
        loadDetails();
    }

    /** UiActionRunnable 27: the detail request (ScrapeCallback kind 21). */
    public void loadDetails() {
        loadingView.setVisibility(View.VISIBLE);
        // Called from the UI thread, runOnUiThread runs the runnable at once; from another thread
        // it is queued on the main thread.
        runOnUiThread(new UiActionRunnable(this, 27));
    }

    /** Opens the episode list with the extras Episeod_Activity_SA reads. */
    public void openEpisodes() {
        Intent intent = new Intent(this, Episeod_Activity_SA.class);
        intent.putExtra("title", title);
        intent.putExtra("image", image);
        // Episeod_Activity_SA reads this extra as both showId and seasonId; language and quality
        // are not put, so they are null there.
        intent.putExtra("detailUrl", detailUrl);
        startActivity(intent);
    }

    /** Shows the fields ScrapeCallback kind 21 filled (UiActionRunnable 28). */
    public static void onDetailsLoaded(Info_Activity_SA activity) {
        activity.loadingView.setVisibility(View.GONE);
        // Hiding the panel again covers an answer that arrives after a retry.
        activity.errorLayout.setVisibility(View.GONE);
        activity.genreText.setText(activity.animeGenres);
        activity.statusText.setText(activity.animeStatus);
        activity.yearText.setText(activity.animeReleaseYear);
        activity.storyText.setText(activity.animeDescription);
        // A null or empty description, for example "", shows storyEmptyView in place of the story
        // text.
        boolean noStory = activity.animeDescription == null || activity.animeDescription.isEmpty();
        activity.storyEmptyView.setVisibility(noStory ? View.VISIBLE : View.GONE);
        activity.detailsLayout.setVisibility(View.VISIBLE);
    }

    /** The retry panel (ServerLoadRunnable 19/20, failed or unreadable request). */
    public static void showLoadError(Info_Activity_SA activity) {
        activity.loadingView.setVisibility(View.GONE);
        // detailsLayout keeps its current visibility, so after a failed retry the error panel
        // appears alongside any details already shown.
        activity.errorImage.setImageResource(R.drawable.baseline_wifi_off_24);
        activity.errorText.setText("لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى");
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
