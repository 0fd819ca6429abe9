/*
 * Builds the home screen and drives its first load. x binds the layout's views, hides every
 * content row, shows the progress animation, wires pull-to-refresh to a CallbackDispatcher and
 * calls fetchHomeData. fetchHomeData either hands the application's cached ApiResponse to a
 * UiDispatchTask on the UI thread or starts a ScrapeRequest whose RequestCallback reports back.
 * applyConfig copies an AppConfig into the fragment's string fields and then posts UiTask 1, which
 * reads them. ListUpdateRunnable and TaskRunnable read and write the public view fields and lists
 * directly to show rows or the retry layout.
 */
package app.detail;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.android.material.appbar.AppBarLayout;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.detail.async.CallbackDispatcher;
import app.handlers2.UiDispatchTask;
import app.home.banner.ItemAdapter;
import app.scrape.ScrapeRequest;
import app.scroll.ScrollChangeListener;

import java.util.ArrayList;

public class HomeFragment extends r_2 {
    /**
     * Item lists shared with the callbacks that fill them; ListUpdateRunnable reverses items in
     * place and shows it in rowList2.
     */
    public final ArrayList allItems = new ArrayList<>(), items = new ArrayList<>(),
            pendingItems = new ArrayList<>(), cachedItems = new ArrayList<>();
    public ViewPager viewPager;
    /**
     * ListUpdateRunnable shows rowList2 to rowList4 and keeps rowList5 to rowList8 hidden in both
     * of its outcomes.
     */
    public RecyclerView rowList2, rowList3, rowList4, rowList5,
            rowList6, rowList7, rowList8;
    public ItemAdapter adapter1, adapter2, adapter3;
    public TextView noInternetText, allLabel,
            movieLabel, seriesLabel,
            labelRow2, labelRow3, labelRow4;
    public View divider2, divider3, divider4, emptyView;
    public LottieAnimationView progressBar;
    public AppBarLayout appBarLayout;
    public LinearLayout noInternetLayout;
    public ImageView errorImage, searchButton;
    public Button retryButton;
    /**
     * Retry kind used when x finds no network; showRetryLayout passes kind 1 instead.
     */
    public static final int DEFAULT_FLAG = 0;
    public String domain;
    /**
     * Raw copies of the AppConfig values; applyConfig also gives the first twelve the
     * request-specific names declared below.
     */
    public String configValue1;
    public String configValue2;
    public String configValue3;
    public String configValue4;
    public String configValue5;
    public String configValue6;
    public String configValue7;
    public String configValue8;
    public String configValue9;
    public String configValue10;
    public String configValue11;
    public String configValue12;
    public String configValue13;
    public String configValue14;
    public String configValue15;
    public String configValue16;
    public String configValue17;
    /** UiTask 1's names for the first twelve config values: the three Algolia list requests. */
    public String algoliaBaseUrl, firstIndexPath, firstQueryJson, firstApiKey, firstAppId, secondBaseUrl,
            secondPath, secondQueryJson, thirdIndexPath, thirdQuery, thirdApiKey, thirdAppId;
    /** The filter tabs UiTask 1 labels and wires (TabClickListener 0-3). */
    public TextView firstTab, secondTab, animationTab, viewAllButton;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Shows the no-internet layout and attaches HomeRetryListener kind 1 to the retry button.
     * Callers in ListUpdateRunnable and TaskRunnable hide progressBar before calling it. It does
     * not set noInternetText or errorImage, so those keep whatever the layout or an earlier
     * offline check put there.
     */
    public static void showRetryLayout(HomeFragment fragment2) {
        fragment2.noInternetLayout.setVisibility(View.VISIBLE);
        fragment2.retryButton.setOnClickListener(new HomeRetryListener(
                fragment2, 1
        ));
    }

    /**
     * Stores a fetched AppConfig and starts the list requests. Every field is assigned before
     * UiTask 1 is posted, so the task sees a complete set. When k() returns null, the values are
     * kept but this method posts nothing.
     */
    public final void applyConfig(AppConfig config) {
        this.domain = config.domain;
        this.configValue1 = config.configValue1;
        this.configValue2 = config.configValue2;
        this.configValue3 = config.configValue3;
        this.configValue4 = config.configValue4;
        this.configValue5 = config.configValue5;
        this.configValue6 = config.configValue6;
        this.configValue7 = config.configValue7;
        this.configValue8 = config.configValue8;
        this.configValue9 = config.configValue9;
        this.configValue10 = config.configValue10;
        this.configValue11 = config.configValue11;
        this.configValue12 = config.configValue12;
        this.configValue13 = config.configValue13;
        this.configValue14 = config.configValue14;
        this.configValue15 = config.configValue15;
        this.configValue16 = config.configValue16;
        this.configValue17 = config.configValue17;
        algoliaBaseUrl = configValue1;
        firstIndexPath = configValue2;
        firstQueryJson = configValue3;
        firstApiKey = configValue4;
        firstAppId = configValue5;
        secondBaseUrl = configValue6;
        secondPath = configValue7;
        secondQueryJson = configValue8;
        thirdIndexPath = configValue9;
        thirdQuery = configValue10;
        thirdApiKey = configValue11;
        thirdAppId = configValue12;
        Log.d("animewitcher_domin", this.domain);
        if (k() != null) {
            k().runOnUiThread(new UiTask(this, 1));
        }
    }

    /**
     * When the application already holds an ApiResponse, its site value goes as text to
     * UiDispatchTask kind 28 on the UI thread and no network request is made. Otherwise,
     * ScrapeRequest 10 runs with RequestCallback kind 0, whose results reach ListUpdateRunnable or
     * TaskRunnable. The refresh spinner is stopped first in both cases, so a pull-to-refresh
     * gesture ends at once even while the request is still running.
     */
    public final void fetchHomeData() {
        swipeRefresh.setRefreshing(false);
        ApiResponse response00 = ((MyApplication) k().getApplication()).apiResponse;
        if (response00 != null) {
            // String.valueOf turns a null site value into the text "null" instead of throwing, so
            // UiDispatchTask always receives a non-null string.
            Log.d("animewitcher_home", String.valueOf(response00.animeWitcherSite));
            if (k() != null) {
                k().runOnUiThread(
                        new UiDispatchTask(this, String.valueOf(response00.animeWitcherSite), 28)
                );
            }
            return;
        } else {
            swipeRefresh.setRefreshing(false);
            new ScrapeRequest(10).execute(
                    new RequestCallback(this, 0)
            );
        }
    }


    /**
     * Inflates fragment_home, binds the views, puts the screen in its loading state and starts the
     * load. fetchHomeData runs before the connectivity check, so a request is started even when
     * offline. The check then only swaps the progress animation for the offline message and the
     * retry button.
     */
    @Override
    public final View x(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view00 = inflater.inflate(
                com.app.cimacloud.R.layout.fragment_home,
                container, false
        );
        ((NestedScrollView) view00.findViewById(
                com.app.cimacloud.R.id.nested_scrollview
        )).setOnScrollChangeListener(new ScrollChangeListener(8, this));
        viewPager = view00.findViewById(
                com.app.cimacloud.R.id.home_preview_viewpager);
        rowList2 = view00.findViewById(com.app.cimacloud.R.id.rcv_2);
        rowList3 = view00.findViewById(com.app.cimacloud.R.id.rcv_3);
        rowList4 = view00.findViewById(com.app.cimacloud.R.id.rcv_4);
        rowList5 = view00.findViewById(com.app.cimacloud.R.id.rcv_5);
        rowList6 = view00.findViewById(com.app.cimacloud.R.id.rcv_6);
        rowList7 = view00.findViewById(com.app.cimacloud.R.id.rcv_7);
        rowList8 = view00.findViewById(com.app.cimacloud.R.id.rcv_8);
        appBarLayout = view00.findViewById(
                com.app.cimacloud.R.id.app_bar_layout);
        progressBar = view00.findViewById(
                com.app.cimacloud.R.id.progressbar);
        movieLabel = view00.findViewById(
                com.app.cimacloud.R.id.movie_txt);
        allLabel = view00.findViewById(com.app.cimacloud.R.id.all_txt);
        seriesLabel = view00.findViewById(com.app.cimacloud.R.id.series_txt);
        labelRow2 = view00.findViewById(com.app.cimacloud.R.id.linear2);
        labelRow3 = view00.findViewById(com.app.cimacloud.R.id.linear3);
        labelRow4 = view00.findViewById(com.app.cimacloud.R.id.linear4);
        divider2 = view00.findViewById(com.app.cimacloud.R.id.view2);
        divider3 = view00.findViewById(com.app.cimacloud.R.id.view3);
        divider4 = view00.findViewById(com.app.cimacloud.R.id.view4);
        emptyView = view00.findViewById(com.app.cimacloud.R.id.view_11);
        swipeRefresh = view00.findViewById(
                com.app.cimacloud.R.id.swipe_refresh_layout);
        searchButton = view00.findViewById(com.app.cimacloud.R.id.search_home);
        retryButton = view00.findViewById(com.app.cimacloud.R.id.retry_button_home);
        noInternetText = view00.findViewById(
                com.app.cimacloud.R.id.text_not_internet);
        noInternetLayout = view00.findViewById(
                com.app.cimacloud.R.id.textView_home);
        errorImage = view00.findViewById(com.app.cimacloud.R.id.error_home);
        // The tab fields alias the three label views, so a write through either name changes the
        // same TextView.
        firstTab = allLabel;
        secondTab = movieLabel;
        animationTab = seriesLabel;
        viewAllButton = view00.findViewById(com.app.cimacloud.R.id.fourth_txt);

        // Every content row starts hidden. ListUpdateRunnable kind 1 reveals them once items
        // arrive, and the progress animation stays up until then.
        viewPager.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        rowList2.setVisibility(View.GONE);
        rowList3.setVisibility(View.GONE);
        rowList4.setVisibility(View.GONE);
        rowList5.setVisibility(View.GONE);
        rowList6.setVisibility(View.GONE);
        rowList7.setVisibility(View.GONE);
        rowList8.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, 17);
        swipeRefresh.setOnRefreshListener(dispatcher);
        fetchHomeData();
        // Any exception in the connectivity check, such as one from a null ConnectivityManager, is
        // printed and ignored, which leaves the loading state in place.
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) k().
                            getSystemService("connectivity");

            NetworkInfo networkInfo00 = connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, and it is treated the same as a
            // network that is not connected.
            boolean isConnected = networkInfo00 != null && networkInfo00.isConnected();
            if (!isConnected) {
                noInternetLayout.setVisibility(View.VISIBLE);
                noInternetText.setText(
                        "لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك."
                );
                errorImage.setImageResource(
                        com.app.cimacloud.R.drawable.baseline_wifi_off_24
                );
                // The literal 8 equals View.GONE, so the progress animation is hidden here.
                progressBar.setVisibility(8);
                retryButton.setOnClickListener(new HomeRetryListener(
                        this, DEFAULT_FLAG
                ));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view00;
    }
}
