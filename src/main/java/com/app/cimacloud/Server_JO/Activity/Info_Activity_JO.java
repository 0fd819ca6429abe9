/*
 * Shows one title's details. onCreate reads the title, image and key extras, hides every detail
 * view behind the spinner, and then hands the home data to ResultRouter 25, either from the copy
 * cached on MyApplication or from a new ScrapeTask. Once the config arrives, loadInfo stores the
 * address parts and calls loadData, which requests the document on a worker thread; a failed
 * request ends in finishLoading. documentUrl depends on the fields that loadInfo sets, and both
 * the request and openEpisodes use it, so opening episodes before loadInfo runs builds the address
 * from null parts.
 */
package com.app.cimacloud.Server_JO.Activity;

import android.content.Context;
import android.content.Intent;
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

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.callbacks2.ResultRouter;
import app.obretec.video.DispatchTask;
import app.obretec.video.InfoClickListener;
import app.scrape.ScrapeTask;
import app.server.ActionRunnable;
import g.ActivityRef;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * JO (animewitcher) title details. The home data (ResultRouter 25 -> DispatchTask 2) carries the
 * site marker UiDispatchTask 17 checks; ActionRunnable 25 brings the config to loadInfo, and
 * ActionRunnable 24 requests the title document (RequestHolder 3), whose texts
 * InfoDetailsRunnable 1 binds.
 */
public class Info_Activity_JO extends ActivityRef implements PopupMenu.OnMenuItemClickListener {

    /**
     * itemKey holds the raw "detailUrl" extra and doubles as the key of this title's favorite flag
     * in prefs.
     */
    public String itemTitle, itemImage, itemKey, detailPath;
    public String domain, path, pattern, prefix;
    public String storyText, genreText, typeText, infoText, episodesText;
    public SharedPreferences prefs;

    public ImageView posterView, favoriteButton, menuButton, errorIcon;
    public TextView titleView, storyView, genreView, typeView, infoView, episodesView, noStoryView;
    public TextView storyLabel, genreLabel, typeLabel, infoLabel, episodesLabel, errorText;
    public View contentLayout;
    public Button actionButton;
    public LottieAnimationView progressBar;
    public LinearLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        itemTitle = getIntent().getStringExtra("title");
        itemImage = getIntent().getStringExtra("image");
        itemKey = getIntent().getStringExtra("detailUrl");
        // Private preferences file whose string values, keyed by item key, mark favorites.
        prefs = getSharedPreferences("go2", Context.MODE_PRIVATE);

        posterView = findViewById(R.id.posterNormalImg);
        titleView = findViewById(R.id.movieNameTxt);
        favoriteButton = findViewById(R.id.favImg);
        menuButton = findViewById(R.id.list_menu);
        storyView = findViewById(R.id.story);
        storyLabel = findViewById(R.id.name_story);
        contentLayout = findViewById(R.id.card_story);
        noStoryView = findViewById(R.id.not_story);
        genreView = findViewById(R.id.cattxt);
        genreLabel = findViewById(R.id.genre_label);
        typeView = findViewById(R.id.movieDateTxt);
        typeLabel = findViewById(R.id.type_label);
        infoView = findViewById(R.id.movieTimeTxt);
        infoLabel = findViewById(R.id.info_label);
        episodesView = findViewById(R.id.movieRateTxt);
        episodesLabel = findViewById(R.id.eps_label);
        actionButton = findViewById(R.id.eps_btn);
        progressBar = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        errorIcon = findViewById(R.id.retry_image_info);
        errorText = findViewById(R.id.retry_text_info);

        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        // One listener class serves three buttons, told apart by the mode number passed with the
        // activity.
        menuButton.setOnClickListener(new InfoClickListener(this, 0));
        favoriteButton.setOnClickListener(new InfoClickListener(this, 1));
        findViewById(R.id.retry_button_info).setOnClickListener(new InfoClickListener(this, 2));
        actionButton.setOnClickListener(v -> openEpisodes());
        // The filled icon appears only when the stored value is exactly "1"; a missing key yields
        // "" and so the outline icon.
        favoriteButton.setImageResource("1".equals(prefs.getString(itemKey, "")) ? R.drawable.ic_round_favorite_24
                : R.drawable.baseline_favorite_border_24);
        Glide.with(this).load(itemImage).into(posterView);
        titleView.setText(itemTitle);
        // Every detail view, the error layout included, stays hidden until the document texts are
        // bound, so only the spinner is visible.
        for (View view : new View[]{contentLayout, actionButton, storyLabel, genreLabel, genreView, typeLabel,
                typeView, infoLabel, infoView, episodesLabel, episodesView, noStoryView, errorLayout}) {
            view.setVisibility(View.GONE);
        }
        progressBar.setVisibility(View.VISIBLE);

        // If the application already holds the home response, it is dispatched at once on the UI
        // thread (run, not a new thread); otherwise ScrapeTask fetches it, and both paths meet at
        // ResultRouter 25.
        ApiResponse response = ((MyApplication) getApplication()).apiResponse;
        if (response != null) {
            new DispatchTask(new ResultRouter(this, 25), 2, response).run();
        } else {
            new ScrapeTask(10).start(new ResultRouter(this, 25));
        }
    }

    /** Keeps the animewitcher document address parts of the config and loads the title. */
    public void loadInfo(AppConfig config) {
        domain = config.domain;
        path = config.joDocPath;
        pattern = config.joDocPattern;
        prefix = config.joDocPrefix;
        // Loading waits for the config because documentUrl needs these four fields.
        loadData();
    }

    /** Requests the title document off the UI thread (ActionRunnable 24). */
    public void loadData() {
        // Clearing the error layout first lets the same method serve as the retry path.
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new ActionRunnable(this, 24)).start();
    }

    /** The request failed: hides the progress and shows the retry layout. */
    public static void finishLoading(Info_Activity_JO activity) {
        // Touches views, so callers must run it on the UI thread.
        activity.progressBar.setVisibility(View.GONE);
        activity.errorIcon.setImageResource(R.drawable.error_image);
        activity.errorText.setText(R.string.jo_load_error);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    /** The document address ActionRunnable 24 requests (prefix collapsed, or domain + path). */
    public String documentUrl() {
        // Reads the extra again instead of itemKey; the value is the same.
        String id = getIntent().getStringExtra("detailUrl");
        if (id != null && pattern != null && id.contains(pattern)) {
            // Prepending the prefix and then collapsing any run of repeated prefixes into one
            // yields exactly one prefix: with prefix "p/" and id "p/x", "p/p/x" becomes "p/x", and
            // with id "x" it becomes "p/x". quote and quoteReplacement keep regex and replacement
            // characters in the prefix literal.
            return (prefix + id).replaceFirst("(" + Pattern.quote(prefix) + ")+", Matcher.quoteReplacement(prefix));
        }
        // Plain concatenation with no separator added: domain "d", path "p/" and id "42" give
        // "dp/42".
        return domain + path + id;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_list) {
            openEpisodes();
            return true;
        }
        // Returning false lets other menu items fall through to default handling.
        return false;
    }

    /** Opens the episode list with the extras Episeod_Activity_JO reads. */
    public void openEpisodes() {
        Intent intent = new Intent(this, Episeod_Activity_JO.class);
        intent.putExtra("title", itemTitle);
        intent.putExtra("image", itemImage);
        // Passes the resolved document address rather than the raw key, and passes the domain as
        // mainUrl.
        intent.putExtra("detailUrl", documentUrl());
        intent.putExtra("mainUrl", domain);
        startActivity(intent);
    }
}
