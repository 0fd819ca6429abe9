/*
 * Shows the detail screen for one CM title. onCreate reads the intent extras, binds the views and
 * loads the poster, and then gets the app config. The config comes from MyApplication when it is
 * already loaded, or from g_2 through CallbackDispatcher 0 when it is not. Either way, applyConfig
 * sets the CSS selectors and only then calls loadDetails, which GETs detailUrl for
 * InfoResponseCallback 0. The three static methods at the end swap the progress view for the
 * details panel or for one of two retry panels.
 */
package com.app.cimacloud.Server_CM.Activity;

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
import app.callbacks2.ResultRouter;
import app.detail.async.CallbackDispatcher;
import app.detail.async.InfoResponseCallback;
import app.scrape.ScrapeTask;
import g.ActivityRef;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/**
 * CM title details (activity_info): the home link (ResultRouter 3 -> ActionRunnable 22) and the
 * config (CallbackDispatcher 0 -> ActionRunnable 21) lead to the page parse of InfoResponseCallback 0.
 */
public class Info_Activity_CM extends ActivityRef {

    /** Read by ActionRunnable only to initialise the class. */
    public static final int requestCode = 0;

    /**
     * These fields are public so that helper classes holding this activity can read the extras and
     * selectors and reach the parsed values.
     */
    public String detailUrl, mainUrl, state, watchUrl, epsData, epsCheck, mode;
    public String description, genre, year, episodesText;
    public String watchLinkSelector, infoItemSelector, labelSelector, valueSelector, episodeSelector;
    public LottieAnimationView progressView;
    public TextView descriptionView, genreView, yearView, stateView, episodesView, emptyDescriptionView;
    public TextView errorText;
    public ImageView errorImage, posterImage;
    public LinearLayout errorLayout;
    public View detailsLayout;
    public Button watchButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        detailUrl = getIntent().getStringExtra("detailUrl");
        mainUrl = getIntent().getStringExtra("mainUrl");
        epsData = getIntent().getStringExtra("data_eps_cm");
        epsCheck = getIntent().getStringExtra("check_eps_cm");
        // mode is epsCheck with null turned into "", so code that reads mode needs no null check.
        mode = epsCheck == null ? "" : epsCheck;

        posterImage = findViewById(R.id.posterNormalImg);
        ((TextView) findViewById(R.id.movieNameTxt)).setText(getIntent().getStringExtra("title"));
        descriptionView = findViewById(R.id.story);
        genreView = findViewById(R.id.cattxt);
        yearView = findViewById(R.id.movieDateTxt);
        stateView = findViewById(R.id.movieRateTxt);
        episodesView = findViewById(R.id.movieTimeTxt);
        emptyDescriptionView = findViewById(R.id.not_story);
        watchButton = findViewById(R.id.eps_btn);
        detailsLayout = findViewById(R.id.constrain_Eps);
        progressView = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        errorImage = findViewById(R.id.retry_image_info);
        errorText = findViewById(R.id.retry_text_info);
        // The error and details panels start hidden, so only the progress view that loadDetails
        // shows is visible while the page loads.
        errorLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
        // This screen hides the favourite and list-menu controls.
        findViewById(R.id.favImg).setVisibility(View.GONE);
        findViewById(R.id.list_menu).setVisibility(View.GONE);
        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        // Retry hides the error panel and calls loadDetails again with the same detailUrl, without
        // fetching the config again.
        findViewById(R.id.retry_button_info).setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            loadDetails();
        });
        Glide.with(this).load(getIntent().getStringExtra("image")).into(posterImage);

        // This task starts on every create, whether or not the config branch below has to wait.
        new ScrapeTask(10).start(new ResultRouter(this, 3));
        AppConfig appConfig = ((MyApplication) getApplication()).config;
        // When MyApplication already holds a config, it is applied at once. Otherwise g_2(9) is
        // asked for it and CallbackDispatcher 0 delivers it later, so the page request always
        // comes after a config is known.
        if (appConfig != null) {
            applyConfig(appConfig);
        } else {
            new g_2(9).A(new CallbackDispatcher(this, 0));
        }
    }

    /** Takes the page selectors (and the site root, when the config names one) and loads the page. */
    public void applyConfig(AppConfig config) {
        // The config root only fills mainUrl when the intent gave none or an empty one, and only
        // when the config root is itself non-empty. A non-empty intent value always wins.
        if (config.mainUrl != null && !config.mainUrl.isEmpty() && (mainUrl == null || mainUrl.isEmpty())) {
            mainUrl = config.mainUrl;
        }
        // The selectors are fixed literals and do not come from the config. They are set before
        // loadDetails runs.
        watchLinkSelector = "a.watchAndDownlaod";
        infoItemSelector = "ul.RightTaxContent li";
        labelSelector = "span";
        valueSelector = "a";
        episodeSelector = "div.EpisodesList a, ul.episodes-list li a";
        loadDetails();
    }

    /** GETs detailUrl; InfoResponseCallback 0 parses it (retried up to 3 times). */
    public void loadDetails() {
        // Each of showDetails, onLoadFailed and showLoadError hides this progress view again.
        progressView.setVisibility(View.VISIBLE);
        d0_2 client = new d0_2();
        // A new client and request are built on each call, including each retry from the button.
        g0_2 request = new g0_2(new f0_2().e(detailUrl));
        // The one-element int array starts at 0 and is passed along with the client and request.
        // This gives the callback a value it can change and everything it needs to send the same
        // request again.
        client.a(request).enqueue(new InfoResponseCallback(this, new int[]{0}, client, request, 0));
    }

    /** Shows the filled details panel. */
    public static void showDetails(Info_Activity_CM activity) {
        // Both the progress view and any earlier error panel are hidden before the details are
        // shown.
        activity.progressView.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.GONE);
        activity.detailsLayout.setVisibility(View.VISIBLE);
    }

    /** The page gave nothing usable: the retry panel with the error text. */
    public static void onLoadFailed(Info_Activity_CM activity) {
        activity.progressView.setVisibility(View.GONE);
        // This case uses the generic error image and text. showLoadError differs only in its
        // no-connection icon and text.
        activity.errorImage.setImageResource(R.drawable.error_image);
        activity.errorText.setText("لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى");
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    /** The request failed: the retry panel with the connection text. */
    public static void showLoadError(Info_Activity_CM activity) {
        // This is the connection-failure case, the counterpart of onLoadFailed, which covers a
        // page that gave nothing usable.
        activity.progressView.setVisibility(View.GONE);
        activity.errorImage.setImageResource(R.drawable.baseline_wifi_off_24);
        activity.errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
