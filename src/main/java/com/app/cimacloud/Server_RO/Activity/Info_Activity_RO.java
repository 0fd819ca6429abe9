/*
 * Shows one title's details from the card's intent extras, then fetches what its seasons need.
 * onCreate fills the text views, sets the favourite heart from the "go2" preferences, and either
 * uses the cached home answer or starts ScrapeTask with TaskDispatcher kind 2. The config links
 * later reach loadDetails, which shows the panel and asks for the season count. The heart, the
 * popup menu and the retry button all act through InfoClickListener, and showLoadError is the
 * shared failure panel.
 */
package com.app.cimacloud.Server_RO.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.bumptech.glide.Glide;

import app.ads.ApiResponse;
import app.dispatch.TaskDispatcher;
import app.handlers3.InfoClickListener;
import app.handlers3.ServerLoadRunnable;
import app.scrape.ScrapeTask;
import app.ui.tasks.ScrapeCallback;
import g.ActivityRef;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/**
 * RO (dramaworld) title details (activity_info). The card's extras fill the panel; the home marker
 * (TaskDispatcher kind 2 -> ActivityTask 9 -> ServerLoadRunnable 0: "dramaworld" shows error_info)
 * leads to the config links (UiActionRunnable 12 / ActivityTask 8), then loadDetails counts the
 * seasons (ScrapeCallback kind 17 -> countEps). Clicks: InfoClickListener 0 menu, 1 favourite,
 * 2 episodes, 3 retry.
 */
public class Info_Activity_RO extends ActivityRef implements PopupMenu.OnMenuItemClickListener {

    /**
     * countEps stays "0" until ScrapeCallback kind 17 supplies the season count.
     */
    public String title, poster, detailUrl, type, year, description, genres, countEps;
    /** Config links: API root, seasons path and key suffix (UiActionRunnable 12, ActivityTask 8). */
    public String mainLink, altLink, extraLink;
    /** The same links as handed to Episeod_Activity_RO ("mainUrl", "pathepisode_so", "pathcode_so"). */
    public String mainUrl, pathEpisode, pathCode;
    /**
     * Per-title values are keyed by detailUrl, and the value "1" marks a favourite.
     */
    public SharedPreferences prefs;
    public LottieAnimationView loadingView;
    public ImageView favoriteButton, errorImage;
    public TextView errorText;
    public LinearLayout errorLayout;
    public View detailsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        prefs = getSharedPreferences("go2", MODE_PRIVATE);
        title = getIntent().getStringExtra("title");
        poster = getIntent().getStringExtra("image");
        detailUrl = getIntent().getStringExtra("detailUrl");
        // A missing or empty extra falls back to the default, so the views never receive null.
        type = extra("type", "N/A");
        year = extra("year", "N/A");
        description = extra("description", "");
        genres = extra("genres", "ترفيهي");
        countEps = "0";

        ((TextView) findViewById(R.id.movieNameTxt)).setText(title);
        ((TextView) findViewById(R.id.cattxt)).setText(genres);
        ((TextView) findViewById(R.id.movieRateTxt)).setText(type);
        ((TextView) findViewById(R.id.movieDateTxt)).setText(year);
        findViewById(R.id.movieTimeTxt).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.story)).setText(description);
        // The no-story note shows whenever description is empty, including when the extra was
        // missing.
        findViewById(R.id.not_story).setVisibility(description.isEmpty() ? View.VISIBLE : View.GONE);
        Glide.with(this).load(poster).into((ImageView) findViewById(R.id.posterNormalImg));
        detailsLayout = findViewById(R.id.constrain_Eps);
        loadingView = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        errorImage = findViewById(R.id.retry_image_info);
        errorText = findViewById(R.id.retry_text_info);
        favoriteButton = findViewById(R.id.favImg);
        // For example, a stored "1" under detailUrl shows the filled heart; any other value,
        // including the "" default for an unknown title, shows the outline.
        favoriteButton.setImageResource("1".equals(prefs.getString(detailUrl, "")) ? R.drawable.ic_round_favorite_24
                : R.drawable.baseline_favorite_border_24);
        errorLayout.setVisibility(View.GONE);
        // Both panels stay hidden while the spinner turned on below is visible.
        detailsLayout.setVisibility(View.GONE);
        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        findViewById(R.id.list_menu).setOnClickListener(new InfoClickListener(this, 0));
        favoriteButton.setOnClickListener(new InfoClickListener(this, 1));
        findViewById(R.id.eps_btn).setOnClickListener(new InfoClickListener(this, 2));
        findViewById(R.id.retry_button_info).setOnClickListener(new InfoClickListener(this, 3));

        loadingView.setVisibility(View.VISIBLE);
        ApiResponse response = ((MyApplication) getApplication()).apiResponse;
        // The cached answer is used only when its name field is set; otherwise the home marker is
        // fetched again.
        if (response != null && response.name != null) {
            runOnUiThread(new ServerLoadRunnable(this, response.name, 0));
        } else {
            new ScrapeTask(10).start(new TaskDispatcher(this, 2));
        }
    }

    private String extra(String name, String fallback) {
        String value = getIntent().getStringExtra(name);
        // null and "" both count as absent.
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** Shows the panel and counts the seasons: GET mainLink + altLink + id + extraLink (ScrapeCallback kind 17). */
    public void loadDetails() {
        // The links are copied under the names that are passed on to Episeod_Activity_RO, so both
        // screens use the same links.
        mainUrl = mainLink;
        pathEpisode = altLink;
        pathCode = extraLink;
        errorLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        d0_2 client = new d0_2();
        // The id is placed between the seasons path and the key suffix, in the same order
        // Episeod_Activity_RO uses to build its request.
        g0_2 request = new g0_2(new f0_2().e(mainLink + altLink + detailUrl + extraLink));
        client.a(request).enqueue(new ScrapeCallback(this, new int[]{0}, client, request, 17));
    }

    /** The popup menu (InfoClickListener 0): the favourite toggle, as the heart does. */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The menu item reuses the heart's listener, so both paths toggle the favourite the same
        // way.
        new InfoClickListener(this, 1).onClick(favoriteButton);
        return true;
    }

    /** The retry panel with the error text (ServerLoadRunnable 1, InfoHideRunnable). */
    public static void showLoadError(Info_Activity_RO activity) {
        // Only the spinner is hidden here; the details panel keeps whatever visibility it had.
        activity.loadingView.setVisibility(View.GONE);
        activity.errorImage.setImageResource(R.drawable.error_image);
        activity.errorText.setText("لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى");
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
