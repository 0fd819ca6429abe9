/*
 * Builds the DS home tab and drives its load. x inflates the layout, binds every view, gives rows
 * 2 to 6 horizontal ItemAdapters over their item lists and then calls fetchHomeData. fetchHomeData
 * hands a cached application response to FragmentCallbackDs kind 0, or otherwise asks g_2(9) with
 * FragmentCallbackDs kind 1; the config then reaches applyConfig through onConfigLoaded.
 * applyConfig stores the address, paths and credentials, wires tabs and search, clears the banner
 * and section lists and enqueues the banner request. onLoadFailed shows the retry panel, whose
 * button starts fetchHomeData again.
 */
package app.ui.tasks2;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.applovin.impl.jw;
import com.google.protobuf.g_2;

import java.util.ArrayList;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.detail.async.CallbackDispatcher;
import app.home.banner.ItemAdapter;
import ji.c0_2;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/**
 * The DS (DramaSlayer) home tab (MultiTaskWorker tab 6): the home marker (ResponseHandler kind 25)
 * shows the maintenance panel or applies the config, which loads the banner (FragmentHolderDs 0)
 * and then the sections (FragmentHolderDs 4); pull-to-refresh is CallbackDispatcher mode 5.
 */
public class DramaServerFragmentDs extends r_2 {
    public static int stateFlag;

    /**
     * Raw lists shared with adapters and callbacks; rowItems2 to rowItems6 are the very objects
     * the adapters of rows 2 to 6 wrap, so they must be filled in place, never replaced, for the
     * rows to see new items.
     */
    public final ArrayList bannerItems = new ArrayList<>(), sections = new ArrayList<>(),
            rowItems2 = new ArrayList<>(), rowItems3 = new ArrayList<>(), rowItems4 = new ArrayList<>(),
            rowItems5 = new ArrayList<>(), rowItems6 = new ArrayList<>();
    public ViewPager bannerView;
    public RecyclerView sectionsView, rowList2, rowList3, rowList4, rowList5, rowList6, rowList7, rowList8;
    public ItemAdapter sectionAdapter;
    public TextView labelRow2, labelRow3, labelRow4, labelRow5, labelRow6, errorText;
    public View divider2, divider3, divider4, divider5, divider6, appBarLayout, noInternetLayout, contentLayout;
    public View sectionsTitle, sectionsSubtitle, sectionsDivider, emptyMessage, sectionsFooter, emptyHint,
            headerView, headerTitle, headerSubtitle, headerIcon, loadingView, loadingBar, retryView,
            retryButton, footerView, footerText, footerBar, noResultsView;
    public LinearLayout errorLayout;
    public ImageView errorImage;
    public LottieAnimationView progressBar;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Set by applyConfig: baseUrl prefixes every request, bannerPath and path are the config's
     * first and second paths, and the two credentials go on the banner request.
     */
    public String baseUrl, path, bannerPath, clientSecret, clientId;

    /**
     * Views must all be bound before fetchHomeData runs, because the load callbacks and
     * onLoadFailed touch them.
     */
    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ds_home, container, false);
        refreshLayout = root.findViewById(R.id.refresh_ds);
        contentLayout = root.findViewById(R.id.content_ds);
        appBarLayout = root.findViewById(R.id.app_bar_ds);
        bannerView = root.findViewById(R.id.banner_ds);
        sectionsView = root.findViewById(R.id.sections_ds);
        rowList2 = root.findViewById(R.id.row_ds_2);
        rowList3 = root.findViewById(R.id.row_ds_3);
        rowList4 = root.findViewById(R.id.row_ds_4);
        rowList5 = root.findViewById(R.id.row_ds_5);
        rowList6 = root.findViewById(R.id.row_ds_6);
        rowList7 = root.findViewById(R.id.row_ds_7);
        rowList8 = root.findViewById(R.id.row_ds_8);
        labelRow2 = root.findViewById(R.id.label_ds_2);
        labelRow3 = root.findViewById(R.id.label_ds_3);
        labelRow4 = root.findViewById(R.id.label_ds_4);
        labelRow5 = root.findViewById(R.id.label_ds_5);
        labelRow6 = root.findViewById(R.id.label_ds_6);
        divider2 = root.findViewById(R.id.divider_ds_2);
        divider3 = root.findViewById(R.id.divider_ds_3);
        divider4 = root.findViewById(R.id.divider_ds_4);
        divider5 = root.findViewById(R.id.divider_ds_5);
        divider6 = root.findViewById(R.id.divider_ds_6);
        sectionsTitle = root.findViewById(R.id.sections_title_ds);
        sectionsSubtitle = root.findViewById(R.id.sections_subtitle_ds);
        sectionsDivider = root.findViewById(R.id.sections_divider_ds);
        sectionsFooter = root.findViewById(R.id.sections_footer_ds);
        emptyMessage = root.findViewById(R.id.empty_message_ds);
        emptyHint = root.findViewById(R.id.empty_hint_ds);
        headerView = root.findViewById(R.id.header_ds);
        headerTitle = root.findViewById(R.id.header_title_ds);
        headerSubtitle = root.findViewById(R.id.header_subtitle_ds);
        headerIcon = root.findViewById(R.id.header_icon_ds);
        loadingView = root.findViewById(R.id.loading_view_ds);
        loadingBar = root.findViewById(R.id.loading_bar_ds);
        retryView = root.findViewById(R.id.retry_view_ds);
        retryButton = root.findViewById(R.id.retry_button_ds);
        footerView = root.findViewById(R.id.footer_ds);
        footerText = root.findViewById(R.id.footer_text_ds);
        footerBar = root.findViewById(R.id.footer_bar_ds);
        noResultsView = root.findViewById(R.id.no_results_ds);
        noInternetLayout = root.findViewById(R.id.no_internet_ds);
        errorLayout = root.findViewById(R.id.linear_retry_ds);
        errorText = root.findViewById(R.id.retry_text_ds);
        errorImage = root.findViewById(R.id.retry_image_ds);
        progressBar = root.findViewById(R.id.progress_ds);
        // Each row gets its adapter now, while its list is still empty, so later loads only need
        // to fill the list and notify.
        bindRow(rowList2, rowItems2);
        bindRow(rowList3, rowItems3);
        bindRow(rowList4, rowItems4);
        bindRow(rowList5, rowItems5);
        bindRow(rowList6, rowItems6);
        // The pull spinner is stopped at once; the refresh itself runs through CallbackDispatcher
        // mode 5, which shows its own progress.
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(false);
            new CallbackDispatcher(this, 5).onRefresh();
        });
        // The retry panel starts hidden so it appears only after onLoadFailed.
        errorLayout.setVisibility(View.GONE);
        fetchHomeData();
        return root;
    }

    /**
     * Horizontal list with an ItemAdapter of kind 6 wrapping the given list object itself.
     */
    private void bindRow(RecyclerView row, ArrayList items) {
        row.setLayoutManager(new LinearLayoutManager(k(), LinearLayoutManager.HORIZONTAL, false));
        row.setAdapter(new ItemAdapter(k(), 6, items));
    }

    /** The cached home marker goes to ResponseHandler kind 25 (through ActivityRunnable 1); otherwise the config is loaded. */
    public final void fetchHomeData() {
        // A response cached on the application skips the network; k() must be attached here, or
        // the cast fails on null.
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            new FragmentCallbackDs(this, 0).onDataLoaded(response);
        } else {
            // Without a cached response, g_2(9) is asked with kind 1, whose result reaches
            // onConfigLoaded.
            new g_2(9).A(new FragmentCallbackDs(this, 1));
        }
    }

    /** The config callback (ActivityRunnable code 2). */
    public void onConfigLoaded(AppConfig config) {
        applyConfig(config);
    }

    /**
     * Keeps the API address and credentials, wires the tabs to DS's lists of their paths and the
     * search icon to DS's search, and asks for the banner; its callback loads the sections.
     */
    public final void applyConfig(AppConfig config) {
        // Each tab opens List_Activity_DS at baseUrl joined with one config path, so a baseUrl of
        // B and a first path of /p give B/p.
        baseUrl = config.baseUrl;
        app.home.HomeScreenFragment.openListsOnTabs(this, contentLayout, com.app.cimacloud.Server_DS.Activity.List_Activity_DS.class,
                null, baseUrl + config.dsFirstPath, baseUrl + config.dsSecondPath, baseUrl + config.dsThirdPath, baseUrl + config.dsFourthPath);
        // The search click reads baseUrl when tapped and passes it as mainUrl.
        contentLayout.findViewById(R.id.search_home).setOnClickListener(v -> startActivity(new android.content.Intent(k(),
                com.app.cimacloud.Server_DS.Activity.SearchActivity_DS.class).putExtra("mainUrl", baseUrl)));
        bannerPath = config.firstPath;
        path = config.secondPath;
        clientSecret = config.clientSecret;
        clientId = config.clientId;
        // Clearing before the request keeps a repeated apply, such as a refresh, from appending a
        // second copy of the banner and sections.
        bannerItems.clear();
        sections.clear();
        d0_2 httpCall = new d0_2(new c0_2());
        f0_2 headerBuilder = new f0_2();
        // The banner address is baseUrl plus bannerPath, sent with a JSON Accept value and both
        // stored credentials.
        headerBuilder.e(baseUrl + bannerPath);
        headerBuilder.a("Accept", "application/json");
        headerBuilder.a("Client-Secret", clientSecret);
        g0_2 bannerRequest = jw.o(headerBuilder, "Client-Id", clientId, headerBuilder);
        // The same call object and request are handed to FragmentHolderDs kind 0 with a
        // one-element int array, so the banner callback can issue the section load with them.
        httpCall.a(bannerRequest).enqueue(new FragmentHolderDs(this, new int[]{0}, httpCall, bannerRequest, 0));
    }

    /** The retry panel; its button hides it and loads the home again. */
    public static void onLoadFailed(DramaServerFragmentDs fragment) {
        // Hides the loading animation and shows both the retry panel and its button, whatever was
        // already on screen.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.retryButton.setVisibility(View.VISIBLE);
        // Setting the listener again on each failure replaces the earlier one, so one tap starts
        // one reload.
        fragment.retryButton.setOnClickListener(v -> {
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.VISIBLE);
            // The reload goes through fetchHomeData, so a response cached since the failure is
            // used without a fetch.
            fragment.fetchHomeData();
        });
    }
}
