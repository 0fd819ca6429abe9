/*
 * Shows a title's poster, name, story and details, then the seasons that the episodes button
 * passes on. onCreate shows the intent's poster and title at once, hides the episodes button and
 * calls loadHome; the retry button repeats loadHome. applyConfig stores the base URL and proxy
 * that openEpisodes forwards. showDetails fills seasonNames and seasonUrls and only then reveals
 * the episodes button, so the episode screen is opened with both the settings and the seasons
 * already set.
 */
package com.app.cimacloud.Server_PM.Activity;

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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.util.ArrayList;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.callback.UiLoadTask;
import app.obretec.video.DispatchTask;
import app.scrape.ScrapeTask;
import app.ui.listeners.ResultCallback;
import g.ActivityRef;

/**
 * PM (TopCinema) title details. The home data (ResultCallback 4 -> DispatchTask 25) carries the
 * site marker that TrackHolder checks; then UiLoadTask 13 brings the config to applyConfig and
 * UiLoadTask 14 requests the page, which app.ui.tasks.ScrapeCallback kind 9 parses into the
 * fields below.
 */
public class Info_Activity_PM extends ActivityRef {

    public String title, image, detailUrl;
    public String baseUrl, proxyHost, proxyPort, user, password;
    /**
     * These are set outside this class before showDetails runs. A null story shows as empty text,
     * because TextView.setText treats null as empty.
     */
    public String seasonCount, story;
    /**
     * The six text fields pair into three rows: 1 and 2 fill the category, 3 and 4 the date, and 5
     * and 6 the time.
     */
    public String firstTaxText, secondTaxText, thirdTaxText, fourthTaxText, fifthTaxText, sixthTaxText;
    public String firstTaxLink, secondTaxLink, thirdTaxLink, fourthTaxLink, fifthTaxLink, sixthTaxLink;
    /**
     * Both lists are cleared and refilled on each showDetails, so a repeated load does not
     * duplicate seasons. Index i of one list matches index i of the other.
     */
    public final ArrayList<String> seasonNames = new ArrayList<>(), seasonUrls = new ArrayList<>();

    public ImageView posterImage;
    public TextView nameText, storyText, categoryText, countText, dateText, timeText;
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
        categoryText = findViewById(R.id.cattxt);
        countText = findViewById(R.id.movieRateTxt);
        dateText = findViewById(R.id.movieDateTxt);
        timeText = findViewById(R.id.movieTimeTxt);
        epsButton = findViewById(R.id.eps_btn);
        loadingView = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        findViewById(R.id.favImg).setVisibility(View.GONE);
        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        findViewById(R.id.retry_button_info).setOnClickListener(v -> loadHome());
        epsButton.setOnClickListener(v -> openEpisodes());
        // The button stays hidden until showDetails, so the episode screen cannot open before the
        // season lists exist.
        epsButton.setVisibility(View.GONE);
        Glide.with(this).load(image).into(posterImage);
        nameText.setText(title);
        loadHome();
    }

    /** Uses the cached home data (DispatchTask 25) or loads it through ResultCallback 4. */
    public void loadHome() {
        errorLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // The home data is cached on the application object. When it is present, it is dispatched
        // directly instead of being fetched again.
        ApiResponse response = ((MyApplication) getApplication()).apiResponse;
        if (response != null) {
            new DispatchTask(new ResultCallback(this, 4), 25, response).run();
        } else {
            new ScrapeTask(10).start(new ResultCallback(this, 4));
        }
    }

    /** Keeps the site and proxy settings and requests the page (UiLoadTask 14). */
    public void applyConfig(AppConfig config) {
        baseUrl = config.pmBaseUrl;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        user = config.proxyUser;
        password = config.proxyPassword;
        new UiLoadTask(this, 14).run();
    }

    /**
     * Binds what ScrapeCallback kind 9 stored, and reads the season boxes of the page html (name
     * and link) for the episode screen's season spinner.
     */
    public void showDetails(String html, String pageTitle) {
        loadingView.setVisibility(View.GONE);
        // The parsed page title replaces the intent's title only when it is non-empty, so a page
        // without one keeps the name from the opener.
        if (pageTitle != null && !pageTitle.isEmpty()) {
            nameText.setText(pageTitle);
        }
        storyText.setText(story);
        categoryText.setText(join(firstTaxText, secondTaxText));
        dateText.setText(join(thirdTaxText, fourthTaxText));
        timeText.setText(join(fifthTaxText, sixthTaxText));
        seasonNames.clear();
        seasonUrls.clear();
        // Only the links inside season boxes of the seasons tab are read. A page without them
        // leaves both lists empty and the count shows 0.
        for (Element box : Jsoup.parse(html).select("section.tabContents section.allseasonss div[class=Small--Box Season] a")) {
            // The visible h3 title is preferred. The link's title attribute is used when that text
            // is empty.
            seasonNames.add(box.select("h3.title").text().isEmpty() ? box.attr("title") : box.select("h3.title").text());
            seasonUrls.add(box.attr("href"));
        }
        // The count comes from the number of season links found, not from the seasonCount field.
        countText.setText(getString(R.string.pm_season_count, seasonUrls.size()));
        epsButton.setVisibility(View.VISIBLE);
    }

    private static String join(String a, String b) {
        // Examples: ("Drama", "Action") gives "Drama\nAction", ("Drama", null) gives "Drama", and
        // (null, "x") gives "\nx". A null first value becomes an empty string and never the word
        // null.
        return (a == null ? "" : a) + (b == null || b.isEmpty() ? "" : "\n" + b);
    }

    /** Shows the retry layout (ErrorUiTask 0, HideViewTask). */
    public static void showError(Info_Activity_PM activity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    /** Opens the episode list with the extras Episeod_Activity_PM reads. */
    public void openEpisodes() {
        Intent intent = new Intent(this, Episeod_Activity_PM.class);
        intent.putExtra("title", title);
        intent.putExtra("image", image);
        intent.putExtra("detailUrl", detailUrl);
        intent.putExtra("mainUrl", baseUrl);
        intent.putExtra("ip", proxyHost);
        intent.putExtra("port", proxyPort);
        intent.putExtra("seasonCount", seasonCount);
        // These lists may be empty. In that case the episode screen falls back to a single entry
        // built from the title and page link.
        intent.putStringArrayListExtra("seasonNames", seasonNames);
        intent.putStringArrayListExtra("seasonUrls", seasonUrls);
        startActivity(intent);
    }
}
