/*
 * Backs a screen that lists either a single movie entry or the seasons of a series, chosen by the
 * text of the "detailUrl" extra. For a series, it reads HTML saved earlier in the app's private
 * file and extracts season links from it. It builds three parallel lists of names, URLs and
 * images. It also restores the season last chosen for this title from SharedPreferences and passes
 * everything to RequestCallback on the main thread. The options menu reverses the episode list in
 * place, and the spinner listener swaps its background when opened or closed.
 */
package com.app.cimacloud.Server_HB.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.Utils.CustomSpinner;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import org.jsoup.select.Elements;

import g.ActivityRef;

import app.server.ActionRunnable;
import app.server.RequestCallback;

import h7.ImageRequestOptions;
import network.NetworkHelper;

import app.home.banner.ListAdapterFactory;

import k4.BackClickListener;

import n4.EpisodeItem;

import w4.SeasonItem;

import org.jsoup.Jsoup;

import app.ads.SpinnerEventsListener;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

public class Episeod_Activity_HB extends ActivityRef implements SpinnerEventsListener {

    /**
     * mainUrl and detailUrl are both read from the "detailUrl" extra, so they hold the same value.
     */
    public String mainUrl, title, firstImage, detailUrl;
    /**
     * Shared with the adapter; the sort action reverses it in place.
     */
    public final ArrayList episodes = new ArrayList<>();
    public LinearLayout homeLayout;
    public Button retryButton;
    public CustomSpinner epsSpinner;
    /**
     * Tracks whether the list is currently reversed, toggled by each sort tap.
     */
    public boolean sortReversed = false;
    public static final int DEFAULT_SORT = 0;
    public ImageView backButton, retryImage;
    public RecyclerView recyclerView;
    public ListAdapterFactory adapter;
    /**
     * Built at instance creation, before onCreate runs.
     */
    public final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    public LottieAnimationView loadingView;
    public TextView notEpsText, retryText;
    public String image;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episeod);

        title = getIntent().getStringExtra("title");

        ImageRequestOptions requestOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createOptions())
                .placeholder(R.drawable.loading_shape))
                .build();

        //Buttons
        notEpsText = findViewById(R.id.text_not_eps);
        epsSpinner = findViewById(R.id.spinner_eps);
        // Routes spinner open and close events to onSpinnerOpened and onSpinnerClosed.
        epsSpinner.setSpinnerEventsListener(this);

        Toolbar toolbar = findViewById(R.id.toolbar_eps);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        backButton = findViewById(R.id.back_eps);
        retryImage = findViewById(R.id.retry_image_eps);
        retryButton = findViewById(R.id.retry_button_eps);
        retryText = findViewById(R.id.retry_text_eps);
        // The retry panel (linear_retry_eps); textView_home_eps is the toolbar's title text.
        homeLayout = findViewById(R.id.linear_retry_eps);
        homeLayout.setVisibility(View.GONE);

        backButton.setOnClickListener(new BackClickListener(this, DEFAULT_SORT));

        mainUrl = getIntent().getStringExtra("detailUrl");
        getIntent().getStringExtra("mainUrl");
        image = getIntent().getStringExtra("image");
        detailUrl = getIntent().getStringExtra("detailUrl");
        firstImage = getIntent().getStringExtra("firstImage");

        //Progress
        loadingView = findViewById(R.id.progressBar2);
        recyclerView = findViewById(R.id.recyclerView_eps);

        // Any URL containing "movie" takes this branch, for example ".../movies/x". Only other
        // URLs are tested for "serie".
        if (detailUrl != null && (detailUrl.contains("movies") || detailUrl.contains("movie"))) {
            // The single entry reuses detailUrl and image for two fields each and gets an empty
            // last argument.
            episodes.add(new EpisodeItem(
                    "الفيلم", detailUrl, title,
                    image, detailUrl, mainUrl,
                    image, ""
            ));
            runOnUiThread(new ActionRunnable(this, 13));
        } else if (detailUrl != null && detailUrl.contains("serie")) {
            // Runs on the calling thread, so the file read and HTML parse happen inside onCreate.
            loadSeasons();
        }

        try {
            // Show the no-internet layout when there is no active connection.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            if (!isConnected) {
                setContentView(R.layout.no_internet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public final void onSpinnerOpened() {
        epsSpinner.setBackground(getResources().getDrawable(R.drawable.bg_spinner_fruit_up));
    }

    @Override
    public final void onSpinnerClosed() {
        epsSpinner.setBackground(getResources().getDrawable(R.drawable.bg_spinner_fruit));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menuitem) {
        getMenuInflater().inflate(R.menu.eps_menu, menuitem);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Both branches reverse the list and only the flag differs, so each tap flips the order.
        if (menuItem.getItemId() == R.id.action_Sort) {
            // Reverse the list and remember the current sort order.
            if (sortReversed) {
                Collections.reverse(episodes);
                sortReversed = false;
            } else {
                Collections.reverse(episodes);
                sortReversed = true;
            }

            // The adapter may still be null if the list has not been shown yet; the list is
            // reversed anyway.
            if (adapter != null) adapter.notifyDataSetChanged();

        }
        // The superclass result is returned even when the sort item was handled here.
        return super.onOptionsItemSelected(menuItem);
    }

    public void back_info(View view) {
        finish();
    }

    public final void loadSeasons() {
        StringBuilder html = new StringBuilder();
        try {
            // If the file is missing, the IOException is caught and html stays empty. Then no
            // links are found and only the "season 1" entry is offered.
            FileInputStream fis = openFileInput("cached_response.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis, StandardCharsets.UTF_8));

            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with no separator.
                html.append(line);
            }
            reader.close();
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String htmlString = html.toString();
        System.out.println("html : " + htmlString);

        // Selects every anchor inside div.serie-related-container elements.
        Elements seasonDivs = Jsoup.parse(htmlString).select("div.serie-related-container a");

        // Parallel lists: the same index refers to the same season in all three.
        ArrayList seasons = new ArrayList<>();
        ArrayList seasonUrls = new ArrayList<>();
        ArrayList seasonImages = new ArrayList<>();

        SharedPreferences sharedPreferences = getSharedPreferences("SpinnerPrefs", Context.MODE_PRIVATE);
        // The saved value is a season URL keyed by the title's mainUrl; it is null when nothing
        // was saved.
        String savedSeason = sharedPreferences.getString(mainUrl, null);

        int selectedIndex = 0;
        // Entry 0 is always the current page itself, with detailUrl and firstImage.
        seasons.add(new SeasonItem("الموسم 1"));
        seasonUrls.add(detailUrl);
        seasonImages.add(firstImage);

        // detailUrl is non-null here because onCreate only calls this after checking it;
        // selectedIndex stays 0 either way.
        if (detailUrl.equals(savedSeason)) {
            selectedIndex = 0;
        }
        for (int i = 0; i < seasonDivs.size(); i++) {
            Element link = seasonDivs.get(i);
            String url1 = link.attr("href");
            Node imgElement = link.selectFirst("img");
            Element h1 = link.selectFirst("h1");
            // Links lacking an img or an h1 are skipped and add nothing to any list.
            if (imgElement != null && h1 != null) {
                String imgSrc = imgElement.attr("src");
                String title = h1.text();
                seasons.add(new SeasonItem(title));
                seasonUrls.add(url1);
                seasonImages.add(imgSrc);

                // When several links match, the last one wins; the index is that of the entry just added,
                // since skipped links add none.
                if (url1.equals(savedSeason)) {
                    selectedIndex = seasons.size() - 1;
                }
            }
        }

        // The lists, chosen index and preferences are handed to RequestCallback to apply on the
        // main thread.
        runOnUiThread(new RequestCallback(this, seasons, selectedIndex, sharedPreferences, seasonUrls, seasonImages));
    }
}
