package com.app.cimacloud.Server_PO.Activity;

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

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.callback.UiLoadTask;
import app.detail.async.CallbackDispatcher;
import app.scrape.ScrapeTask;
import app.tasks.ErrorUiTask;
import g.ActivityRef;

/**
 * PO (AppsAnime) title details (activity_info). The home marker (CallbackDispatcher mode 28 ->
 * ErrorUiTask 17: "appsanime" shows error_info) leads to the config (UiActionRunnable 0 /
 * ResultCallback 8 -> applyConfig), which POSTs the cartoon id (UiLoadTask 27); the answer fills
 * story, genre, type and extraInfo (ErrorUiTask 15) and UiLoadTask 28 shows the panel.
 */
public class Info_Activity_PO extends ActivityRef {

    public String title, image, detailUrl;
    public String baseUrl, detailPath, authToken;
    public String story, type, extraInfo;
    public LottieAnimationView progressView;
    public TextView storyText, genreText, typeText, extraInfoText, storyEmptyView, errorText;
    public ImageView posterImage, errorImage;
    public LinearLayout errorLayout;
    public View detailsLayout;
    public Button watchButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        detailUrl = getIntent().getStringExtra("detailUrl");

        posterImage = findViewById(R.id.posterNormalImg);
        ((TextView) findViewById(R.id.movieNameTxt)).setText(title);
        genreText = findViewById(R.id.cattxt);
        typeText = findViewById(R.id.movieRateTxt);
        extraInfoText = findViewById(R.id.movieDateTxt);
        findViewById(R.id.movieTimeTxt).setVisibility(View.GONE);
        storyText = findViewById(R.id.story);
        storyEmptyView = findViewById(R.id.not_story);
        watchButton = findViewById(R.id.eps_btn);
        detailsLayout = findViewById(R.id.constrain_Eps);
        progressView = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        errorImage = findViewById(R.id.retry_image_info);
        errorText = findViewById(R.id.retry_text_info);
        errorLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
        findViewById(R.id.favImg).setVisibility(View.GONE);
        findViewById(R.id.list_menu).setVisibility(View.GONE);
        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        findViewById(R.id.retry_button_info).setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            loadHome();
        });
        watchButton.setOnClickListener(v -> openServers());
        Glide.with(this).load(image).into(posterImage);
        loadHome();
    }

    /** The cached home answer goes straight to ErrorUiTask 17; otherwise CallbackDispatcher mode 28 fetches it. */
    public void loadHome() {
        progressView.setVisibility(View.VISIBLE);
        ApiResponse response = ((MyApplication) getApplication()).apiResponse;
        if (response != null && response.url != null) {
            runOnUiThread(new ErrorUiTask(this, response.url, 17));
        } else {
            new ScrapeTask(10).start(new CallbackDispatcher(this, 28));
        }
    }

    /** Keeps the API root, detail path and Authorization value and requests the details (UiLoadTask 27). */
    public void applyConfig(AppConfig config) {
        baseUrl = config.baseUrl;
        detailPath = config.poDetailPath;
        authToken = config.authHeaderValue;
        runOnUiThread(new UiLoadTask(this, 27));
    }

    /** Opens the links of this title with the extras Server_Activity_PO reads. */
    public void openServers() {
        Intent intent = new Intent(this, Server_Activity_PO.class);
        intent.putExtra("eps", title);
        intent.putExtra("name", title);
        intent.putExtra("detailUrl", detailUrl);
        startActivity(intent);
    }

    /** The filled details panel (UiLoadTask 28, ErrorUiTask 15). */
    public static void showDetails(Info_Activity_PO activity) {
        activity.progressView.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.GONE);
        activity.detailsLayout.setVisibility(View.VISIBLE);
    }

    /** The config could not be loaded (ResetViewTask): the retry panel with the error text. */
    public static void hideProgress(Info_Activity_PO activity) {
        activity.progressView.setVisibility(View.GONE);
        activity.errorImage.setImageResource(R.drawable.error_image);
        activity.errorText.setText("لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى");
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    /** The detail request failed (ErrorUiTask 14/16): the retry panel with the connection text. */
    public static void showError(Info_Activity_PO activity) {
        activity.progressView.setVisibility(View.GONE);
        activity.errorImage.setImageResource(R.drawable.baseline_wifi_off_24);
        activity.errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
