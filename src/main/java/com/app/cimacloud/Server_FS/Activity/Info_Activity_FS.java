/*
 * Shows one FS title's poster, name and story, and leads on to its episodes. onCreate draws what
 * the intent already carries. It then either uses the application's cached config at once, or
 * requests it and continues in onConfigLoaded. Both paths end in loadInfo, which copies the FS and
 * proxy settings into fields and then starts ActionRunnable kind 3 on a new thread. showErrorState
 * is the failure end, and retry recreates the whole activity so the same steps run again.
 */
package com.app.cimacloud.Server_FS.Activity;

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
import app.detail.async.CallbackDispatcher;
import app.server.ActionRunnable;
import g.ActivityRef;

/**
 * FS title details: once the config is there (CallbackDispatcher mode 10 -> ActivityRunnable
 * kind 17), loadInfo keeps the proxy settings and ActionRunnable kind 3 requests the page.
 */
public class Info_Activity_FS extends ActivityRef {

    public String title, image, detailUrl, mainUrl;
    /**
     * Only loadInfo sets these fields, so they stay null until the config is known. openEpisodes
     * passes baseUrl, which is therefore null if the button is tapped before then.
     */
    public String baseUrl, checkMode, proxyHost, proxyPort, proxyUser, proxyPassword;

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
        mainUrl = getIntent().getStringExtra("mainUrl");

        posterImage = findViewById(R.id.posterNormalImg);
        nameText = findViewById(R.id.movieNameTxt);
        storyText = findViewById(R.id.story);
        epsButton = findViewById(R.id.eps_btn);
        loadingView = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        errorLayout.setVisibility(View.GONE);
        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        // recreate rebuilds the activity, so a retry checks the config again and repeats the
        // request from onCreate.
        findViewById(R.id.retry_button_info).setOnClickListener(v -> recreate());
        epsButton.setOnClickListener(v -> openEpisodes());
        // The poster and name come from the intent, so they appear before any page request
        // returns.
        Glide.with(this).load(image).into(posterImage);
        nameText.setText(title);

        // The config is cached on the application. When it is null, the request below fetches it
        // and ends in onConfigLoaded, so loadInfo runs on either path.
        AppConfig config = ((MyApplication) getApplication()).config;
        if (config != null) {
            loadInfo(config);
        } else {
            new g_2(9).A(new CallbackDispatcher(this, 10));
        }
    }

    /** The config callback (ActivityRunnable kind 17). */
    public void onConfigLoaded(AppConfig config) {
        loadInfo(config);
    }

    /** Keeps the FS settings of the config and requests the page (ActionRunnable kind 3). */
    public void loadInfo(AppConfig config) {
        // All the settings are copied before the thread below starts, so they are already in place
        // for the runnable, which is given this activity.
        baseUrl = config.fsBaseUrl;
        checkMode = config.fsCheckMode;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        proxyUser = config.proxyUser;
        proxyPassword = config.proxyPassword;
        errorLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // A new thread is started on each call, so the page work runs off the main thread.
        new Thread(new ActionRunnable(this, 3)).start();
    }

    /** Shows the retry layout (TaskRunnable kind 15). */
    public static void showErrorState(Info_Activity_FS activity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    /** Opens the episode list with the extras Episeod_Activity_FS reads. */
    public void openEpisodes() {
        Intent intent = new Intent(this, Episeod_Activity_FS.class);
        intent.putExtra("title", title);
        intent.putExtra("image", image);
        intent.putExtra("detailUrl", detailUrl);
        // The next screen's mainUrl is the config's fsBaseUrl, not the mainUrl this activity
        // received in its own intent.
        intent.putExtra("mainUrl", baseUrl);
        startActivity(intent);
    }
}
