package app.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

/**
 * The views shared by the server home tabs built on R.layout.fragment_home (banner pager, four
 * filter tabs, titled rows, loader, retry panel). The callers name the same view in two ways
 * (previewViewPager / viewPager, progressAnimation / progressBar, errorLayout / noInternetLayout),
 * so both fields are bound to it. Subclasses load their server's home in loadHomeData().
 */
public abstract class HomeScreenFragment extends r_2 {
    public final ArrayList items = new ArrayList<>(), list1 = new ArrayList<>(), list2 = new ArrayList<>(),
            list3 = new ArrayList<>(), list4 = new ArrayList<>(), list5 = new ArrayList<>();
    public ViewPager previewViewPager, viewPager;
    public RecyclerView recyclerView2, recyclerView3, recyclerView4, recyclerView5, recyclerView6,
            recyclerView7, recyclerView8;
    public TextView tabText2, tabText3, tabText4, tabText5, tabText6, sectionTitle;
    public View divider2, divider3, divider4, divider5, divider6, contentLayout;
    public TextView tabOne, tabTwo, tabThree, tabFour;
    public AppBarLayout appBarLayout;
    public LottieAnimationView progressAnimation, progressBar, loadingView;
    public LinearLayout errorLayout, noInternetLayout;
    public TextView errorText, noInternetText;
    public ImageView errorImage, searchButton;
    public Button retryButton;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        previewViewPager = viewPager = root.findViewById(R.id.home_preview_viewpager);
        recyclerView2 = root.findViewById(R.id.rcv_2);
        recyclerView3 = root.findViewById(R.id.rcv_3);
        recyclerView4 = root.findViewById(R.id.rcv_4);
        recyclerView5 = root.findViewById(R.id.rcv_5);
        recyclerView6 = root.findViewById(R.id.rcv_6);
        recyclerView7 = root.findViewById(R.id.rcv_7);
        recyclerView8 = root.findViewById(R.id.rcv_8);
        tabText2 = root.findViewById(R.id.linear2);
        tabText3 = root.findViewById(R.id.linear3);
        tabText4 = root.findViewById(R.id.linear4);
        tabText5 = root.findViewById(R.id.linear5);
        tabText6 = root.findViewById(R.id.linear6);
        sectionTitle = tabText2;
        divider2 = root.findViewById(R.id.view2);
        divider3 = root.findViewById(R.id.view3);
        divider4 = root.findViewById(R.id.view4);
        divider5 = root.findViewById(R.id.view5);
        divider6 = root.findViewById(R.id.view6);
        contentLayout = root.findViewById(R.id.nested_scrollview);
        tabOne = root.findViewById(R.id.all_txt);
        tabTwo = root.findViewById(R.id.movie_txt);
        tabThree = root.findViewById(R.id.series_txt);
        tabFour = root.findViewById(R.id.fourth_txt);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        progressAnimation = progressBar = loadingView = root.findViewById(R.id.progressbar);
        errorLayout = noInternetLayout = root.findViewById(R.id.textView_home);
        errorText = noInternetText = root.findViewById(R.id.text_not_internet);
        errorImage = root.findViewById(R.id.error_home);
        searchButton = root.findViewById(R.id.search_home);
        retryButton = root.findViewById(R.id.retry_button_home);
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        SwipeRefreshLayout.OnRefreshListener refresh = refreshListener();
        swipeRefreshLayout.setEnabled(refresh != null);
        if (refresh != null) {
            swipeRefreshLayout.setOnRefreshListener(refresh);
        }
        retryButton.setOnClickListener(v -> loadContent());
        progressBar.setVisibility(View.VISIBLE);
        if (isOnline()) {
            loadHomeData();
        } else {
            showOffline();
        }
        return root;
    }

    /** Starts the server's home load (cached home marker or a fresh home-data request). */
    public abstract void loadHomeData();

    /** The pull-to-refresh listener (ResultCallback's reset for this home), or null for none. */
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return null;
    }

    /** The retry: reloads when a network is back, otherwise shows the offline panel again. */
    public void loadContent() {
        if (!isOnline()) {
            showOffline();
            return;
        }
        errorLayout.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        loadHomeData();
    }

    public final boolean isOnline() {
        NetworkInfo info = ((ConnectivityManager) k().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void showOffline() {
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
        errorImage.setImageResource(R.drawable.baseline_wifi_off_24);
    }

    /** startActivity(intent) under its obfuscated name. */
    public final void P(Intent intent) {
        startActivity(intent);
    }

    /**
     * Each filter tab opens screen on its path (first to fourth), titled with the tab's text, with
     * the site as mainUrl where one is given.
     */
    protected final void openListsOnTabs(Class<?> screen, String mainUrl, String... paths) {
        openListsOnTabs(this, appBarLayout, screen, mainUrl, paths);
    }

    /** The same for home, whose view bar holds the filter tabs (fragment_home's or R.layout.home_filter_bar). */
    public static void openListsOnTabs(r_2 home, View bar, Class<?> screen, String mainUrl, String... paths) {
        int[] tabs = {R.id.all_txt, R.id.movie_txt, R.id.series_txt, R.id.fourth_txt};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = bar.findViewById(tabs[i]);
            String path = paths[i];
            tab.setOnClickListener(v -> home.startActivity(new Intent(home.k(), screen).putExtra("title", tab.getText().toString())
                    .putExtra("mainUrl", mainUrl).putExtra("detailUrl", path)));
        }
    }

    /** A failed home load: hides the loader and shows the retry panel. */
    public static void showLoadError(HomeScreenFragment fragment) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.errorImage.setImageResource(R.drawable.error_image);
        fragment.errorText.setText(R.string.home_load_failed);
        fragment.retryButton.setVisibility(View.VISIBLE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }

    /** Same as showLoadError (the callers' other names for it). */
    public static void onLoadFailed(HomeScreenFragment fragment) {
        showLoadError(fragment);
    }

    public static void showError(HomeScreenFragment fragment) {
        showLoadError(fragment);
    }
}
