package com.app.cimacloud.Server_MP.Activity;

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
import app.callback.UiLoadTask;
import app.scrape.ScrapeTask;
import app.ui.listeners.InfoClickListener;
import app.ui.listeners.ResultCallback;
import g.ActivityRef;
import v4.TrackHolder;

/**
 * MP (anime3rb) title details (activity_info). {@link #loadData} hands the home data's
 * anime3rbSite to TrackHolder 13 (fetched first through ResultCallback 0 when not cached), which
 * leads to UiLoadTask 6: {@link #applyConfig}, then UiLoadTask 7 GETs the page for
 * ScrapeCallback kind 5 to fill airDate/story/releaseDate/state with the selectors below.
 * Menu, favourite and retry are InfoClickListener 0/1/2.
 */
public class Info_Activity_MP extends ActivityRef implements PopupMenu.OnMenuItemClickListener {

    /** The page parts ScrapeCallback kind 5 reads: label cell before the air date, story, info
     * table rows (the "إصدار" row), genre links and airing state. */
    public String dateSelector = "td:containsOwn(بداية العرض)";
    public String storySelector = "p.synopsis";
    public String rowSelector = "table tr";
    public String genreSelector = "a[href*=/genre/]";
    public String stateSelector = "td:containsOwn(الحالة) + td";

    public String itemTitle, itemImage, itemUrl;
    public String airDate, story, releaseDate, state;
    /** From the config by applyConfig, read by UiLoadTask 7 and app.ads.ScrapeCallback 7. */
    public String baseUrl, proxyState, proxyHost, proxyPort, proxyUser, proxyPassword, cookie;
    public SharedPreferences sharedPreferences;

    public ImageView favoriteButton, errorImage, posterImage;
    public TextView nameText, storyText, genreText, dateText, stateText, errorText;
    public Button episodesButton;
    public LottieAnimationView progressBar;
    public LinearLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        itemTitle = getIntent().getStringExtra("title");
        itemImage = getIntent().getStringExtra("image");
        itemUrl = getIntent().getStringExtra("detailUrl");
        sharedPreferences = getSharedPreferences("go2", Context.MODE_PRIVATE);

        posterImage = findViewById(R.id.posterNormalImg);
        nameText = findViewById(R.id.movieNameTxt);
        genreText = findViewById(R.id.cattxt);
        dateText = findViewById(R.id.movieDateTxt);
        stateText = findViewById(R.id.movieRateTxt);
        storyText = findViewById(R.id.story);
        episodesButton = findViewById(R.id.eps_btn);
        favoriteButton = findViewById(R.id.favImg);
        progressBar = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        errorImage = findViewById(R.id.retry_image_info);
        errorText = findViewById(R.id.retry_text_info);
        errorLayout.setVisibility(View.GONE);

        Glide.with(this).load(itemImage).into(posterImage);
        nameText.setText(itemTitle);
        favoriteButton.setImageResource("1".equals(sharedPreferences.getString(itemUrl, ""))
                ? R.drawable.ic_round_favorite_24 : R.drawable.baseline_favorite_border_24);
        findViewById(R.id.list_menu).setOnClickListener(new InfoClickListener(this, 0));
        favoriteButton.setOnClickListener(new InfoClickListener(this, 1));
        findViewById(R.id.retry_button_info).setOnClickListener(new InfoClickListener(this, 2));
        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        episodesButton.setOnClickListener(v -> openEpisodes());
        progressBar.setVisibility(View.VISIBLE);
        loadData();
    }

    /** The site marker from the cached home data, or a fresh home-data load (ResultCallback 0). */
    public void loadData() {
        ApiResponse response = ((MyApplication) getApplication()).apiResponse;
        if (response != null && response.anime3rbSite != null) {
            runOnUiThread(new TrackHolder(this, 13, response.anime3rbSite));
        } else {
            new ScrapeTask(10).start(new ResultCallback(this, 0));
        }
    }

    /** Keeps the site and proxy settings and sends the page request (UiLoadTask 7). */
    public void applyConfig(AppConfig config) {
        baseUrl = config.anime3rbUrl;
        proxyState = config.anime3rbMode;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        proxyUser = config.proxyUser;
        proxyPassword = config.proxyPassword;
        cookie = baseUrl == null ? null : android.webkit.CookieManager.getInstance().getCookie(baseUrl);
        if (cookie == null) {
            cookie = "";
        }
        runOnUiThread(new UiLoadTask(this, 7));
    }

    /** Shows what the page gave (ScrapeCallback kind 5), or the retry panel when it gave nothing. */
    public static void updateState(Info_Activity_MP activity) {
        activity.progressBar.setVisibility(View.GONE);
        if (activity.story == null && activity.state == null) {
            showError(activity);
            return;
        }
        activity.storyText.setText(activity.story);
        activity.stateText.setText(activity.state);
        activity.dateText.setText(activity.releaseDate != null ? activity.releaseDate : activity.airDate);
        activity.errorLayout.setVisibility(View.GONE);
    }

    /** The retry panel. */
    public static void showError(Info_Activity_MP activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.errorImage.setImageResource(R.drawable.error_image);
        activity.errorText.setText("لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى");
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_list) {
            openEpisodes();
            return true;
        }
        return false;
    }

    /** Opens the episode list with the extras Episeod_Activity_MP reads. */
    public void openEpisodes() {
        Intent intent = new Intent(this, Episeod_Activity_MP.class);
        intent.putExtra("title", itemTitle);
        intent.putExtra("image", itemImage);
        intent.putExtra("detailUrl", itemUrl);
        startActivity(intent);
    }
}
