/*
 * Builds the home screen: onCreateView inflates the layout, hides every content section behind a
 * progress animation, wires the scroll and swipe-refresh listeners, then calls loadHomeData and
 * only afterwards checks connectivity. loadHomeData takes the ApiResponse already held by
 * MyApplication and posts its text to a ServerLoadRunnable, or starts a ScrapeTask when none is
 * cached. applyConfig copies endpoint paths and credentials from an AppConfig into fields and then
 * posts a DispatchTask, so those fields are unset until it has run. The offline and error states
 * both show errorLayout with a RetryListener on retryButton.
 */
package app.ui2;

import android.content.Context;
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
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.android.material.appbar.AppBarLayout;

import app.adapters.ListAdapter;
import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.handlers3.ServerLoadRunnable;
import app.scrape.ScrapeTask;
import app.server.callbacks.DispatchTask;
import app.ui.listeners.ResultCallback;
import listeners.ScrollListener;
import network.NetworkHelper;

import java.util.ArrayList;

public class HomeFragment extends r_2 {
    /**
     * Declared final, so each list object stays the same for the fragment's life; reloads can
     * change only the contents, not swap the lists.
     */
    public final ArrayList items = new ArrayList<>();
    public final ArrayList list1 = new ArrayList<>();
    public final ArrayList list2 = new ArrayList<>();
    public final ArrayList list3 = new ArrayList<>();
    public final ArrayList list4 = new ArrayList<>();
    /** The banner list (DataLoader 0 binds it to previewViewPager, CategoryHolder 3 fills it). */
    public final ArrayList movieList = new ArrayList<>();
    public RecyclerView recyclerView2, recyclerView3, recyclerView4, recyclerView5, recyclerView6, recyclerView7, recyclerView8;
    public ViewPager previewViewPager;
    public ListAdapter adapter1, adapter2, adapter3, adapter4;
    public AppBarLayout appBarLayout;
    public LottieAnimationView progressAnimation;
    public TextView movieTab, allTab, seriesTab, tabText2, tabText3, tabText4, tabText5;
    public View divider2, divider3, divider4, divider5, hiddenView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ImageView searchIcon, errorImage;
    public Button retryButton;
    public TextView noInternetText;
    public LinearLayout errorLayout;

    public String domain;
    public String clientSecret;
    public String clientId;
    public String animePath, moviePath, ovaPath, onaPath;
    /** The banner list's path (domain + homePath), the config's first path. */
    public String homePath;
    public String firstPath, secondPath, thirdPath, fourthPath, fifthPath, sixthPath, seventhPath, eighthPath, ninthPath;

    /**
     * Kind code passed to RetryListener and SyncRunnable; showErrorLayout uses kind 1 instead.
     */
    public static final int ZERO = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        NestedScrollView nestedScrollView = view.findViewById(R.id.nested_scrollview);
        // Scroll events on the nested scroll view go to ScrollListener with kind 14 and this
        // fragment.
        nestedScrollView.setOnScrollChangeListener(new ScrollListener(14, this));
        previewViewPager=view.findViewById(R.id.home_preview_viewpager);
        recyclerView2=view.findViewById(R.id.rcv_2);
        recyclerView3=view.findViewById(R.id.rcv_3);
        recyclerView4=view.findViewById(R.id.rcv_4);
        recyclerView5=view.findViewById(R.id.rcv_5);
        recyclerView6=view.findViewById(R.id.rcv_6);
        recyclerView7=view.findViewById(R.id.rcv_7);
        recyclerView8=view.findViewById(R.id.rcv_8);
        appBarLayout=view.findViewById(R.id.app_bar_layout);
        progressAnimation = view.findViewById(R.id.progressbar);
        movieTab = view.findViewById(R.id.movie_txt);
        allTab = view.findViewById(R.id.all_txt);
        seriesTab = view.findViewById(R.id.series_txt);
        // this home has three tabs
        view.findViewById(R.id.fourth_txt).setVisibility(View.GONE);
        tabText2 = view.findViewById(R.id.linear2);
        tabText3 = view.findViewById(R.id.linear3);
        tabText4 = view.findViewById(R.id.linear4);
        tabText5 = view.findViewById(R.id.linear5);
        divider2 = view.findViewById(R.id.view2);
        divider3 = view.findViewById(R.id.view3);
        divider4 = view.findViewById(R.id.view4);
        divider5 = view.findViewById(R.id.view5);
        hiddenView = view.findViewById(R.id.view_11);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        searchIcon = view.findViewById(R.id.search_home);
        retryButton = view.findViewById(R.id.retry_button_home);
        noInternetText = view.findViewById(R.id.text_not_internet);
        errorLayout = view.findViewById(R.id.textView_home);
        errorImage = view.findViewById(R.id.error_home);
        // Every content section starts hidden with only the progress animation visible; nothing in
        // this file makes the sections visible again.
        previewViewPager.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.GONE);
        hiddenView.setVisibility(View.GONE);
        recyclerView2.setVisibility(View.GONE);
        recyclerView3.setVisibility(View.GONE);
        recyclerView4.setVisibility(View.GONE);
        recyclerView5.setVisibility(View.GONE);
        recyclerView6.setVisibility(View.GONE);
        recyclerView7.setVisibility(View.GONE);
        recyclerView8.setVisibility(View.GONE);
        progressAnimation.setVisibility(View.VISIBLE);

        // Pulling to refresh triggers ResultCallback kind 15 on this fragment.
        swipeRefreshLayout.setOnRefreshListener(new ResultCallback(this,15));
        // The load starts before the connectivity check, so it is attempted even offline; the
        // offline branch then shows errorLayout and hides the progress animation.
        loadHomeData();

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no default network, which counts as
            // disconnected here.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            // If not connected, show error layout and set click listener on retry button
            if (!isConnected) {
                errorLayout.setVisibility(View.VISIBLE);
                // The Arabic message tells the user there is no internet connection and asks them
                // to check it.
                noInternetText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
                errorImage.setImageResource(R.drawable.baseline_wifi_off_24);
                progressAnimation.setVisibility(View.GONE);
                // Retry here uses kind 0, while showErrorLayout wires kind 1, so each error path
                // hands RetryListener its own kind.
                retryButton.setOnClickListener(new RetryListener(this, ZERO));
            }
        } catch (Exception e) {
            // Any exception, such as getActivity() returning null, is only printed; the inflated
            // view is still returned.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Copies every endpoint field from appConfig, logs some of them, then posts DispatchTask kind
     * 8 to the UI thread.
     */
    public final void applyConfig(AppConfig appConfig) {
        domain = appConfig.domain;
        clientSecret = appConfig.clientSecret;
        clientId = appConfig.clientId;
        animePath = appConfig.animePath;
        moviePath = appConfig.moviePath;
        ovaPath = appConfig.ovaPath;
        onaPath = appConfig.onaPath;
        firstPath = appConfig.firstPath;
        // homePath is always the same string as firstPath.
        homePath = firstPath;
        secondPath = appConfig.secondPath;
        thirdPath= appConfig.thirdPath;
        fourthPath= appConfig.fourthPath;
        fifthPath= appConfig.fifthPath;
        sixthPath= appConfig.sixthPath;
        seventhPath=appConfig.seventhPath;
        eighthPath= appConfig.eighthPath;
        ninthPath= appConfig.ninthPath;

        // Each path is printed to standard output through NetworkHelper.appendAndPrint.
        NetworkHelper.appendAndPrint(new StringBuilder("animePath : "), animePath, System.out);
        NetworkHelper.appendAndPrint(new StringBuilder("moviePath : "), moviePath, System.out);
        NetworkHelper.appendAndPrint(new StringBuilder("ovaPath : "), ovaPath, System.out);
        NetworkHelper.appendAndPrint(new StringBuilder("onaPath : "), onaPath, System.out);
        // Log.d rejects a null message, so clientId and appConfig.domain must be non-null here.
        Log.d("clientid", clientId);
        Log.d("animeslayer_domin", appConfig.domain);
            // getActivity() is null once the fragment is detached, and then the DispatchTask is
            // skipped; runOnUiThread runs it at once when already on the UI thread, otherwise
            // posts it.
            if (getActivity() != null) {getActivity().runOnUiThread(new DispatchTask(this,8));}
    }

    public final void loadHomeData() {
        // Stops the swipe-refresh indicator first, so a pull-to-refresh that lands here does not
        // leave it spinning.
        swipeRefreshLayout.setRefreshing(false);
        // Requires an attached fragment: getActivity() is dereferenced here, before the null check
        // below.
        MyApplication appContext = (MyApplication) getActivity().getApplication();
        ApiResponse apiResponse = appContext.apiResponse;
        // A response cached on the application is reused; otherwise a fresh ScrapeTask is started.
        if (apiResponse != null) {
            // The cached text is read from the label field and handed to ServerLoadRunnable kind
            // 29 on the UI thread.
            String response = apiResponse.label;
            Log.d("animeslayer_home", response);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new ServerLoadRunnable(this,response,29));
            }
        } else {
            // ScrapeTask kind 10 executes a SyncRunnable of kind 0 bound to this fragment.
            new ScrapeTask(10).execute(new SyncRunnable(this,ZERO));

        }
    }

    // Shows the error layout and wires the retry button
    public static void showErrorLayout(HomeFragment fragment) {
        // Unlike the offline branch in onCreateView, this leaves the progress animation, message
        // text and image unchanged.
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.retryButton.setOnClickListener(new RetryListener(fragment, 1));
    }
}
