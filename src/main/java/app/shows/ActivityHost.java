/*
 * Builds the CM home tab's view and drives its loading. The inflated view gets its first six
 * horizontal rows bound to six lists. loadHome then either uses the home data cached in the
 * application or asks a loader for it, and both paths report through FragmentCallback. applyConfig
 * needs homeUrl, which only loadHome's cached path sets; it wires the tabs and search and sends
 * six requests for the same page. onLoadFailed swaps the spinner for the retry panel, whose button
 * runs loadHome again.
 */
package app.shows;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.protobuf.g_2;

import java.util.ArrayList;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import ji.c0_2;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/**
 * The CM (CoolCima) home tab (MultiTaskWorker tab 5): the home marker (ResponseHandler kind 7)
 * shows the maintenance panel or applies the config, which sends the six ShowListCallback requests.
 */
public class ActivityHost extends r_2 {
    public static int stateFlag;
    public static int requestCode;

    /**
     * Each list is handed by reference to its row's adapter in bindRow, so code that fills a list
     * and then calls notifyDataSetChanged (as FirstListUiTask does) redraws the row without
     * setting a new adapter.
     */
    public final ArrayList firstListItems = new ArrayList<>(), secondListItems = new ArrayList<>(),
            thirdListItems = new ArrayList<>(), fourthListItems = new ArrayList<>(),
            fifthListItems = new ArrayList<>(), sixthListItems = new ArrayList<>();
    /** ResultRouter's names for the first five lists and the loader. */
    public final ArrayList firstList = firstListItems, secondList = secondListItems, thirdList = thirdListItems,
            fourthList = fourthListItems, fifthList = fifthListItems;
    public LottieAnimationView loadingView;
    public View firstSection, secondSection, thirdSection, fourthSection,
            fifthSection, sixthSection, seventhSection, eighthSection, contentLayout;
    public RecyclerView firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow,
            seventhRow, eighthRow, ninthRow, tenthRow, eleventhRow;
    public LinearLayout errorLayout;
    public TextView errorText;
    public ImageView errorImage;
    public View retryButton;
    public LottieAnimationView progressBar;
    public String homeUrl;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_cm_home, container, false);
        contentLayout = root.findViewById(R.id.content_cm);
        firstSection = root.findViewById(R.id.section_cm_1);
        secondSection = root.findViewById(R.id.section_cm_2);
        thirdSection = root.findViewById(R.id.section_cm_3);
        fourthSection = root.findViewById(R.id.section_cm_4);
        fifthSection = root.findViewById(R.id.section_cm_5);
        sixthSection = root.findViewById(R.id.section_cm_6);
        seventhSection = root.findViewById(R.id.section_cm_7);
        eighthSection = root.findViewById(R.id.section_cm_8);
        firstRow = root.findViewById(R.id.row_cm_1);
        secondRow = root.findViewById(R.id.row_cm_2);
        thirdRow = root.findViewById(R.id.row_cm_3);
        fourthRow = root.findViewById(R.id.row_cm_4);
        fifthRow = root.findViewById(R.id.row_cm_5);
        sixthRow = root.findViewById(R.id.row_cm_6);
        seventhRow = root.findViewById(R.id.row_cm_7);
        eighthRow = root.findViewById(R.id.row_cm_8);
        ninthRow = root.findViewById(R.id.row_cm_9);
        tenthRow = root.findViewById(R.id.row_cm_10);
        eleventhRow = root.findViewById(R.id.row_cm_11);
        errorLayout = root.findViewById(R.id.linear_retry_cm);
        errorText = root.findViewById(R.id.retry_text_cm);
        errorImage = root.findViewById(R.id.retry_image_cm);
        retryButton = root.findViewById(R.id.retry_button_cm);
        // Both fields hold the same Lottie view, so hiding progressBar also hides loadingView.
        progressBar = loadingView = root.findViewById(R.id.progress_cm);
        // Only the first six rows get adapters, each paired with the list of the same position.
        bindRow(firstRow, firstListItems);
        bindRow(secondRow, secondListItems);
        bindRow(thirdRow, thirdListItems);
        bindRow(fourthRow, fourthListItems);
        bindRow(fifthRow, fifthListItems);
        bindRow(sixthRow, sixthListItems);
        // The retry panel starts hidden; only onLoadFailed makes it visible.
        errorLayout.setVisibility(View.GONE);
        // loadHome runs only after every view is found, because its failure path touches
        // progressBar, errorLayout and retryButton.
        loadHome();
        return root;
    }

    private void bindRow(RecyclerView row, ArrayList items) {
        row.setLayoutManager(new LinearLayoutManager(k(), LinearLayoutManager.HORIZONTAL, false));
        // Every row uses ItemAdapter mode 4 and shows whatever its list holds when notified.
        row.setAdapter(new app.home.banner.ItemAdapter(k(), 4, items));
    }

    /** The cached home marker goes to ResponseHandler kind 7 (through ActionRunnable 24); otherwise the config is loaded. */
    public final void loadHome() {
        // apiResponse is null until the application has home data, which sends control to the
        // loader branch.
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            // homeUrl is set only on this cached path; if it is still null when applyConfig runs,
            // the retry panel is shown instead.
            homeUrl = response.coolCimaHome;
            new FragmentCallback(this, 0).onDataLoaded(response);
        } else {
            // The loader reports through FragmentCallback kind 1: an error shows the retry panel,
            // and the home data goes to ActionRunnable kind 24.
            new g_2(9).A(new FragmentCallback(this, 1));
        }
    }

    /**
     * Wires the tabs to CM's lists of their paths and the search icon to CM's search, then sends the
     * six home-list requests (ShowListCallback kinds 0-5) for the CoolCima home page.
     */
    public final void applyConfig(AppConfig config) {
        if (homeUrl == null) {
            onLoadFailed(this);
            return;
        }
        // Each URL is homeUrl joined directly to a config path with no separator added, so a site
        // "S/" and a path "movies/" give "S/movies/".
        app.home.HomeScreenFragment.openListsOnTabs(this, contentLayout, com.app.cimacloud.Server_CM.Activity.List_Activity_CM.class,
                null, homeUrl + config.cmFirstPath, homeUrl + config.cmSecondPath, homeUrl + config.cmThirdPath, homeUrl + config.cmFourthPath);
        // The lambda captures config, so the search screen gets the search path that was current
        // when this config was applied.
        contentLayout.findViewById(R.id.search_home).setOnClickListener(v -> startActivity(new android.content.Intent(k(),
                com.app.cimacloud.Server_CM.Activity.SearchActivity_CM.class).putExtra("detailUrl", homeUrl + config.cmSearchPath)));
        // One client is shared by all six requests and passed to each callback along with its own
        // request.
        d0_2 client = new d0_2(new c0_2());
        for (int kind = 0; kind < 6; kind++) {
            g0_2 request = new g0_2(new f0_2().e(homeUrl));
            // Each callback gets its own one-element int array starting at 0. The six requests
            // fetch the same homeUrl, and only the kind differs.
            client.a(request).enqueue(new ShowListCallback(this, new int[]{0}, client, request, kind));
        }
    }

    /** Shows a filled row (the sections, which the refresh hides, have no heading to show). */
    public void showRow(RecyclerView row) {
        row.setVisibility(View.VISIBLE);
    }

    /** The retry panel (ResponseHandler kinds 8-11); its button reloads the home. */
    public static void onLoadFailed(ActivityHost host) {
        host.progressBar.setVisibility(View.GONE);
        host.errorLayout.setVisibility(View.VISIBLE);
        // setOnClickListener replaces the previous listener, so repeated failures leave one retry
        // action, not a stack of them.
        host.retryButton.setOnClickListener(v -> {
            host.errorLayout.setVisibility(View.GONE);
            host.progressBar.setVisibility(View.VISIBLE);
            // A retry goes through loadHome again, so it uses the cached home data if it has
            // arrived since the failure.
            host.loadHome();
        });
    }
}
