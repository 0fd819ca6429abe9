/*
 * Shows the details of one title, whose title, image and detailUrl arrive as intent extras.
 * onCreate binds the views, draws the poster and name at once, and sets the favorite icon from the
 * "go2" preferences. It then hides the content and calls loadInfoFromCache. That call either hands
 * HTML already held on the application to UiDispatchTask or starts a ScrapeTask whose result
 * returns through ResultRouter. showRetryLayout swaps the loader for the retry panel, and
 * onMenuItemClick opens a DetailSheet for the popup's list item.
 */
package com.app.cimacloud.Server_HB.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import g.ActivityRef;

import app.scrape.ScrapeTask;

import h7.ImageRequestOptions;
import network.NetworkHelper;

import app.handlers2.UiDispatchTask;

import k4.InfoClickListener;

import app.callbacks2.ResultRouter;

import app.callback.DetailSheet;

import app.ads.ApiResponse;

/**
 * Shows details for one title. All content stays hidden behind the loader until the data arrives.
 */
public class Info_Activity_HB extends ActivityRef implements PopupMenu.OnMenuItemClickListener {

    public CardView storyCard;
    public LinearLayout homeLayout;
    public Button retryButton;
    /**
     * epsButton is declared as a TextView, so only TextView methods can be called on it.
     */
    public TextView retryText, storyText, nameText, storyNameText, rateText, dateText, timeText, catText, epsButton, notStoryText;
    public ShapeableImageView posterImage;
    public ImageView retryImage, backImage, favImage, menuImage;
    /**
     * All three come from intent extras and may be null; detailUrl is both the favorites key and
     * the URL handed to the bottom sheet.
     */
    public String title, image, detailUrl;
    /** The site root (config animhqDomain), set by ActionRunnable 15 / ActivityRunnable 23. */
    public String baseUrl;
    public LottieAnimationView loadingView;
    public ConstraintLayout epsLayout;

    public String favoriteKey, sourceFlag;
    /**
     * Assigned in onCreate before its first read, so the favorite click handler can rely on it
     * once onCreate has run.
     */
    public SharedPreferences prefs;

    /**
     * Passed as the InfoClickListener variant for the menu icon; the favorite icon uses 1 and the
     * retry button uses 2.
     */
    public static final int DEFAULT_INDEX = 0;

    public String cachedLabel, cachedName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        storyCard = findViewById(R.id.card_story);

        //textView
        storyText = findViewById(R.id.story);
        posterImage = findViewById(R.id.posterNormalImg);
        nameText = findViewById(R.id.movieNameTxt);
        rateText = findViewById(R.id.movieRateTxt);
        backImage = findViewById(R.id.backImg);
        loadingView = findViewById(R.id.prg_info);
        dateText = findViewById(R.id.movieDateTxt);
        timeText = findViewById(R.id.movieTimeTxt);
        favImage = findViewById(R.id.favImg);
        catText = findViewById(R.id.cattxt);
        notStoryText = findViewById(R.id.not_story);
        epsButton = findViewById(R.id.eps_btn);
        epsLayout = findViewById(R.id.constrain_Eps);
        storyNameText = findViewById(R.id.name_story);
        menuImage = findViewById(R.id.list_menu);
        // Despite the id textView_home_info, this view is treated as the retry panel: it is hidden
        // at startup and shown by showRetryLayout.
        homeLayout = findViewById(R.id.textView_home_info);
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");

        detailUrl = getIntent().getStringExtra("detailUrl");

        retryImage = findViewById(R.id.retry_image_info);
        retryButton = findViewById(R.id.retry_button_info);
        retryText = findViewById(R.id.retry_text_info);
        homeLayout.setVisibility(View.GONE);

        // Favorites live in "go2" keyed by detailUrl, and the value "1" marks a favorite.
        prefs = getSharedPreferences("go2", Context.MODE_PRIVATE);

        // The placeholder drawable is shown in the poster until Glide finishes loading the image.
        ImageRequestOptions requestOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createOptions())
                .placeholder(R.drawable.loading_shape))
                .build();

        // The poster and name are filled here, before the content is hidden, so they already hold
        // data when the result handler reveals them.
        Glide.with(this).load(image).apply(requestOptions).into(posterImage);
        nameText.setText(title);

        ImageView menuIcon = findViewById(R.id.list_menu);
        menuIcon.setOnClickListener(new InfoClickListener(this, DEFAULT_INDEX));

        try {
            // Show the no-internet layout when there is no active connection.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            if (!isConnected) {
                // This replaces the whole layout, but the views found above are still referenced,
                // so the later visibility and listener calls still run on them while they are off
                // screen.
                setContentView(R.layout.no_internet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The "" default means a title never saved shows the empty heart.
        String savedState = prefs.getString(detailUrl, "");
        // Only the exact string "1" counts as a favorite; any other stored value shows the empty
        // heart.
        if (savedState.equals("1")) {
            favImage.setImageResource(R.drawable.ic_round_favorite_24);
        } else {
            favImage.setImageResource(R.drawable.baseline_favorite_border_24);
        }

        favImage.setOnClickListener(new InfoClickListener(this, 1));

        // Every content view is hidden and only the loader is shown, so no half-filled screen
        // appears while the data loads.
        storyCard.setVisibility(View.GONE);
        posterImage.setVisibility(View.GONE);
        nameText.setVisibility(View.GONE);
        catText.setVisibility(View.GONE);
        rateText.setVisibility(View.GONE);
        dateText.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
        epsButton.setVisibility(View.GONE);
        storyText.setVisibility(View.GONE);
        storyNameText.setVisibility(View.GONE);
        epsLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        backImage.setVisibility(View.GONE);
        favImage.setVisibility(View.GONE);
        menuImage.setVisibility(View.GONE);

        // Runs after the views are hidden, so the result handler can reveal them.
        loadInfoFromCache();
    }

    /**
     * Static and given the activity explicitly. The content views stay hidden, and the retry
     * button gets its handler only once this runs.
     */
    public static void showRetryLayout(Info_Activity_HB activity) {
        activity.homeLayout.setVisibility(View.VISIBLE);
        activity.loadingView.setVisibility(View.GONE);
        activity.retryButton.setOnClickListener(new InfoClickListener(activity, 2));
    }

    public void back_info(View view) {
        finish();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_list) {
            // The bottom sheet gets the fixed source tag "animhq".
            DetailSheet bottomSheet = DetailSheet.create(title, image, detailUrl, "animhq");
            // The sheet's own tag is used as the fragment tag when it is added to the fragment
            // manager.
            bottomSheet.show(getSupportFragmentManager(), bottomSheet.tag);
            return true;
        }
        // Returning false leaves any other menu item unhandled by this listener.
        return false;
    }

    /**
     * Uses the HTML already held on the application when present; otherwise a scrape is started
     * and its result comes back through ResultRouter.
     */
    public final void loadInfoFromCache() {
        MyApplication app = (MyApplication) getApplication();
        ApiResponse response = app.apiResponse;

        // A non-null apiResponse means the home HTML is already on the application, so no network
        // call is needed.
        if (response != null) {
            String html = response.hbHome;
            Log.d("animhq_home", html);
            // The HTML is handed to a task posted to the main thread, because it touches the
            // views.
            runOnUiThread(new UiDispatchTask(this, html, 2));
        } else {
            // Nothing more happens here; the loader stays visible until ResultRouter delivers the
            // scrape result to this activity.
            new ScrapeTask(10).start(new ResultRouter(this, 21));
        }
    }
}
