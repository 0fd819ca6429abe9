/*
 * Shows one SV title's poster, name, story and favourite state, and loads the story in stages that
 * must run in order. loadDetails obtains the home marker, applyConfig stores the site and proxy
 * settings and starts the page request, and showDetails pulls the story from the page body. The
 * favourite icon reflects a SharedPreferences entry keyed by the title's detailUrl. Any stage can
 * end in onLoadFailed, which swaps the spinner for the retry layout.
 */
package com.app.cimacloud.Server_SV.Activity;

import android.content.Context;
import android.content.SharedPreferences;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import app.ads.AppConfig;
import app.holders.HolderSupport;
import app.dispatch.TaskDispatcher;
import app.dispatch2.DispatchTask;
import app.scrape.ScrapeTask;
import app.video.links.InfoClickListener;
import g.ActivityRef;

/**
 * SV title details. The home marker (TaskDispatcher kind 15 -> dispatch2.ResultDispatcher 16)
 * and the config (dispatch2.DispatchTask 13 / ResultCallback mode 24) come first; then
 * {@link #applyConfig} has dispatch2.DispatchTask 14 request the page (baseUrl + path of
 * "detailUrl") through the proxy, auth app.ads.ScrapeCallback kind 20, into TaskHolder kind 3
 * ({@link #showDetails}), and wire the episodes button (InfoClickListener 3).
 */
public class Info_Activity_SV extends ActivityRef {

    public String title, image, detailUrl, baseUrl;
    public String proxyHost, proxyPort, user, password;
    /**
     * The "favorites" preferences file, checked for the value "1" under this title's detailUrl.
     */
    public SharedPreferences preferences;

    public ImageView posterImage, favoriteButton, errorImage;
    public TextView nameText, errorText, storyText;
    public Button actionButton;
    public LottieAnimationView progressBar;
    public LinearLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        detailUrl = getIntent().getStringExtra("detailUrl");
        preferences = getSharedPreferences("favorites", Context.MODE_PRIVATE);

        posterImage = findViewById(R.id.posterNormalImg);
        nameText = findViewById(R.id.movieNameTxt);
        favoriteButton = findViewById(R.id.favImg);
        actionButton = findViewById(R.id.eps_btn);
        progressBar = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        errorImage = findViewById(R.id.retry_image_info);
        errorText = findViewById(R.id.retry_text_info);
        storyText = findViewById(R.id.story);
        errorLayout.setVisibility(View.GONE);
        findViewById(R.id.backImg).setOnClickListener(new InfoClickListener(this, 0));
        favoriteButton.setOnClickListener(new InfoClickListener(this, 1));
        findViewById(R.id.retry_button_info).setOnClickListener(new InfoClickListener(this, 2));
        // A missing key returns the default "" and, like any value other than "1", shows the
        // outline icon.
        favoriteButton.setImageResource("1".equals(preferences.getString(detailUrl, ""))
                ? R.drawable.ic_round_favorite_24 : R.drawable.baseline_favorite_border_24);
        Glide.with(this).load(image).into(posterImage);
        nameText.setText(title);
        // Poster and name come straight from the intent, so they show even if the story fails to
        // load.
        loadDetails();
    }

    /** Checks the home marker (cached, or loaded for TaskDispatcher kind 15). */
    public void loadDetails() {
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        MyApplication app = (MyApplication) getApplication();
        // A response the application already holds is reused instead of fetched again; both
        // branches report to TaskDispatcher kind 15.
        if (app.apiResponse != null) {
            new TaskDispatcher(this, 15).onDataLoaded(app.apiResponse);
        } else {
            new ScrapeTask(10).start(new TaskDispatcher(this, 15));
        }
    }

    /** Keeps the SV site and proxy settings and requests the page (dispatch2.DispatchTask 14). */
    public void applyConfig(AppConfig config) {
        // Every call overwrites these fields, so a later config replaces the proxy settings used
        // by the next request.
        baseUrl = config.mainUrl;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        user = config.proxyUser;
        password = config.proxyPassword;
        // run() is called directly and so executes on the calling thread. The fields above must be
        // set first because the request built there uses the site and proxy.
        new DispatchTask(this, 14).run();
    }

    /** The title page (TaskHolder kind 3): its story (JSON description or the page's description meta). */
    public void showDetails(String body) {
        progressBar.setVisibility(View.GONE);
        String story;
        // Leading whitespace is ignored when choosing between JSON and HTML, so a body starting
        // with "  {" is read as JSON.
        if (body.trim().startsWith("{")) {
            try {
                JSONObject root = new JSONObject(body);
                // Fields are looked up inside "data" when that object exists, otherwise on the
                // root. The candidate names are passed in the order description, story, overview,
                // plot.
                story = HolderSupport.first(root.optJSONObject("data") != null ? root.optJSONObject("data") : root,
                        "description", "story", "overview", "plot");
            } catch (JSONException e) {
                // Malformed JSON gives an empty story rather than the error layout.
                story = "";
            }
        } else {
            Document page = Jsoup.parse(body);
            // og:description is preferred, and the plain description meta is tried only when it is
            // empty. Jsoup's attr on an empty selection returns "", so a page with neither tag
            // leaves the story empty.
            story = page.select("meta[property=og:description]").attr("content");
            if (story.isEmpty()) {
                story = page.select("meta[name=description]").attr("content");
            }
        }
        storyText.setText(story);
        // The not_story label shows exactly when the story is empty. The episodes button is shown
        // in both cases.
        findViewById(R.id.not_story).setVisibility(story.isEmpty() ? View.VISIBLE : View.GONE);
        actionButton.setVisibility(View.VISIBLE);
    }

    /** Shows the retry layout after the marker, config or page could not be loaded. */
    public static void onLoadFailed(Info_Activity_SV activity) {
        // The story and the episodes button keep whatever state they had.
        activity.progressBar.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
