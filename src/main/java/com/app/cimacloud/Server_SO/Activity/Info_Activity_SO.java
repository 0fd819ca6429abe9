/*
 * Shows an SO title's details, all taken from the intent extras. The poster, the optional cover
 * and the favourite state are set in onCreate before anything loads. loadDetails reuses the
 * application's cached apiResponse when it is present, or starts ScrapeTask 10, and either way the
 * result goes to TaskDispatcher kind 13. applyConfig is the next step: it fills mainUrl and
 * episodePath from the config when the extras lacked them, then runs InfoPopulateTask 0.
 * Favourites live in the "favorites" preferences, keyed by detailUrl, with "1" marking a
 * favourite.
 */
package com.app.cimacloud.Server_SO.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.bumptech.glide.Glide;

import app.ads.AppConfig;
import app.dispatch.TaskDispatcher;
import app.dispatch2.InfoClickHandler;
import app.dispatch2.InfoPopulateTask;
import app.scrape.ScrapeTask;
import g.ActivityRef;

/**
 * SO title details. Everything shown comes with the list item (extras); the home marker
 * (TaskDispatcher kind 13 -> dispatch2.ResultDispatcher 0) and the config (DispatchTask.kt 28 /
 * ResultCallback mode 19) are checked first, then InfoPopulateTask fills the views. Clicks go
 * through InfoClickHandler (0 menu, 1 favourite, 2 retry, 3 episodes).
 */
public class Info_Activity_SO extends ActivityRef implements PopupMenu.OnMenuItemClickListener {

    /**
     * episodeCount is read from the "duration" extra.
     */
    public String title, image, detailUrl, mainUrl, description, type, year, genres, episodeCount;
    public String jsonSource, episodePath, codePath, cover;
    public SharedPreferences preferences;

    public ImageView posterImage, coverImage, favoriteButton, menuButton, errorImage;
    public TextView titleText, typeText, yearText, countText, genresText, descriptionText, emptyDescriptionText;
    public TextView typeLabel, yearLabel, errorText;
    public Button episodesButton;
    public View contentLayout;
    public LottieAnimationView progressBar;
    public LinearLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        detailUrl = getIntent().getStringExtra("detailUrl");
        mainUrl = getIntent().getStringExtra("mainUrl");
        description = getIntent().getStringExtra("description");
        type = getIntent().getStringExtra("type");
        year = getIntent().getStringExtra("year");
        genres = getIntent().getStringExtra("genres");
        episodeCount = getIntent().getStringExtra("duration");
        jsonSource = getIntent().getStringExtra("JsonSource");
        episodePath = getIntent().getStringExtra("pathepisode_so");
        codePath = getIntent().getStringExtra("pathcode_so");
        cover = getIntent().getStringExtra("cover_so");
        preferences = getSharedPreferences("favorites", Context.MODE_PRIVATE);

        posterImage = findViewById(R.id.posterNormalImg);
        coverImage = findViewById(R.id.cover_info);
        favoriteButton = findViewById(R.id.favImg);
        menuButton = findViewById(R.id.list_menu);
        titleText = findViewById(R.id.movieNameTxt);
        genresText = findViewById(R.id.cattxt);
        typeLabel = findViewById(R.id.type_label_info);
        typeText = findViewById(R.id.movieRateTxt);
        yearLabel = findViewById(R.id.year_label_info);
        yearText = findViewById(R.id.movieDateTxt);
        countText = findViewById(R.id.movieTimeTxt);
        contentLayout = findViewById(R.id.constrain_Eps);
        episodesButton = findViewById(R.id.eps_btn);
        descriptionText = findViewById(R.id.story);
        emptyDescriptionText = findViewById(R.id.not_story);
        progressBar = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        errorImage = findViewById(R.id.retry_image_info);
        errorText = findViewById(R.id.retry_text_info);
        errorLayout.setVisibility(View.GONE);

        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        menuButton.setOnClickListener(new InfoClickHandler(this, 0));
        favoriteButton.setOnClickListener(new InfoClickHandler(this, 1));
        findViewById(R.id.retry_button_info).setOnClickListener(new InfoClickHandler(this, 2));
        // Only the exact value "1" shows the filled heart; a missing key reads as an empty string
        // and shows the outline.
        favoriteButton.setImageResource("1".equals(preferences.getString(detailUrl, ""))
                ? R.drawable.ic_round_favorite_24 : R.drawable.baseline_favorite_border_24);
        Glide.with(this).load(image).into(posterImage);
        // The cover is optional; without one, coverImage keeps whatever the layout gives it.
        if (cover != null && !cover.isEmpty()) {
            Glide.with(this).load(cover).into(coverImage);
        }
        titleText.setText(title);
        // The views are filled from the extras first, so the poster and title show while the
        // marker and config load.
        loadDetails();
    }

    /** Checks the home marker (cached, or loaded for TaskDispatcher kind 13). */
    public void loadDetails() {
        MyApplication app = (MyApplication) getApplication();
        // A marker already cached in the application skips the request; both paths end in
        // TaskDispatcher kind 13 onDataLoaded.
        if (app.apiResponse != null) {
            new TaskDispatcher(this, 13).onDataLoaded(app.apiResponse);
        } else {
            new ScrapeTask(10).start(new TaskDispatcher(this, 13));
        }
    }

    /**
     * Keeps the SO site address and seasons path (a card hands neither on) and fills the views
     * (InfoPopulateTask 0 wires the episodes button).
     */
    public void applyConfig(AppConfig config) {
        // Extras take precedence and the config only fills gaps; for example, a card that passes
        // no mainUrl gets config.mainUrl.
        if (mainUrl == null) {
            mainUrl = config.mainUrl;
        }
        if (episodePath == null) {
            episodePath = config.soEpisodePath;
        }
        // Runs only after both fields are settled, so anything it reads from them already has the
        // config values.
        new InfoPopulateTask(this, 0).run();
    }

    /** Shows the retry layout when the marker or the config could not be loaded. */
    public static void onLoadFailed(Info_Activity_SO activity) {
        // Only the retry layout changes here; the progress bar is left as it is.
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only menu_list is handled, by running the episodes button's handler (tag 3) with that
        // button as the view. Other items return false, so they are not consumed.
        if (item.getItemId() == R.id.menu_list) {
            new InfoClickHandler(this, 3).onClick(episodesButton);
            return true;
        }
        return false;
    }
}
