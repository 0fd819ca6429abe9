package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.home.banner.ItemAdapter;
import animetitled.AnimeTitleItemD;
import app.model.VideoItem;
import app.scrape.ScrapeTask;
import app.ui.tasks2.ResultHandler;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The FH home tab (MultiTaskWorker tab 19): ResultHandler kind 24 checks the "ifushaar" marker and
 * binds the config; VideoPageCallback, ListLoadRunnable and ShowListRunnable fill banner and rows.
 */
public class FragmentConstants extends r_2 {

    /** At most this many cards per scraped page. */
    public static final int PAGE_SIZE = 24;

    public final ArrayList<VideoItem> latestVideos = new ArrayList<>();
    public final ArrayList<AnimeTitleItemD> shuffledTitles = new ArrayList<>();
    public final ArrayList<VideoItem> recentVideos = new ArrayList<>();
    public final ArrayList<VideoItem> popularVideos = new ArrayList<>();
    public String baseUrl, path = "/";

    public ViewPager bannerView;
    public RecyclerView itemList;
    public ItemAdapter itemAdapter;
    public View titleLatest, titleRecent, filterBar;
    public View panelA, panelB, panelC, panelD, panelE, panelF, panelG, panelH, panelI, panelJ, panelK;
    /** The refresh (ResultRouter tag 11) names the same views as eight sections and seven rows. */
    public View firstSection, secondSection, thirdSection, fourthSection, fifthSection, sixthSection, seventhSection, eighthSection;
    public View firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow;
    public LottieAnimationView loadingView;
    public View errorContainer;
    public TextView errorText, footerText;
    public ImageView errorImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fh, container, false);
        bannerView = root.findViewById(R.id.banner_fh);
        itemList = root.findViewById(R.id.list_fh);
        titleLatest = root.findViewById(R.id.title_latest_fh);
        titleRecent = root.findViewById(R.id.title_recent_fh);
        filterBar = root.findViewById(R.id.filter_bar_fh);
        panelA = root.findViewById(R.id.panel_fh_a);
        panelB = root.findViewById(R.id.panel_fh_b);
        panelC = root.findViewById(R.id.panel_fh_c);
        panelD = root.findViewById(R.id.panel_fh_d);
        panelE = root.findViewById(R.id.panel_fh_e);
        panelF = root.findViewById(R.id.panel_fh_f);
        panelG = root.findViewById(R.id.panel_fh_g);
        panelH = root.findViewById(R.id.panel_fh_h);
        panelI = root.findViewById(R.id.panel_fh_i);
        panelJ = root.findViewById(R.id.panel_fh_j);
        panelK = root.findViewById(R.id.panel_fh_k);
        firstSection = bannerView;
        secondSection = titleLatest;
        thirdSection = itemList;
        fourthSection = titleRecent;
        fifthSection = panelA;
        sixthSection = panelB;
        seventhSection = panelC;
        eighthSection = panelD;
        firstRow = panelE;
        secondRow = panelF;
        thirdRow = panelG;
        fourthRow = panelH;
        fifthRow = panelI;
        sixthRow = panelJ;
        seventhRow = panelK;
        loadingView = root.findViewById(R.id.progress_fh);
        errorContainer = root.findViewById(R.id.linear_retry_fh);
        errorImage = root.findViewById(R.id.retry_image_fh);
        errorText = root.findViewById(R.id.retry_text_fh);
        footerText = root.findViewById(R.id.footer_fh);
        root.findViewById(R.id.retry_button_fh).setOnClickListener(v -> {
            errorContainer.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadHome();
        });
        // the latest row's title opens the site's latest list (its pages are baseUrl/page/N)
        titleLatest.setOnClickListener(v -> {
            if (baseUrl != null) {
                startActivity(new android.content.Intent(k(), com.app.cimacloud.Server_FH.Activity.List_Activity_FH.class)
                        .putExtra("title", ((TextView) titleLatest).getText().toString()).putExtra("detailUrl", baseUrl));
            }
        });
        loadHome();
        return root;
    }

    /** The cached home response goes to ResultHandler kind 24; otherwise FetchErrorHandler kind 0 fetches it. */
    public void loadHome() {
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            k().runOnUiThread(new ResultHandler(this, response.fhHome, 24));
        } else {
            new ScrapeTask(10).start(new FetchErrorHandler(this, 0));
        }
    }

    /**
     * Keeps the FH domain, wires the tabs to FH's lists of their paths and the search icon to FH's
     * search of this (the first) domain, and scrapes the home page (VideoPageCallback kind 1 ->
     * banner -> kind 2 rows -> kind 4 latest in the banner, kind 3 popular in the rows).
     */
    public void bindConfig(AppConfig config) {
        baseUrl = config.fhDomain;
        app.home.HomeScreenFragment.openListsOnTabs(this, filterBar, com.app.cimacloud.Server_FH.Activity.List_Activity_FH.class,
                null, baseUrl + config.fhFirstPath, baseUrl + config.fhSecondPath, baseUrl + config.fhThirdPath, baseUrl + config.fhFourthPath);
        filterBar.findViewById(R.id.search_home).setOnClickListener(v -> startActivity(new android.content.Intent(k(),
                com.app.cimacloud.Server_FH.Activity.SearchActivity_FH.class).putExtra("mode", "1")));
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(baseUrl).build();
        client.newCall(request).enqueue(new VideoPageCallback(this, new int[] {0}, client, request, 1));
    }

    /** The config callback (ActivityRunnable kind 8). */
    public void onConfigLoaded(AppConfig config) {
        bindConfig(config);
    }

    /** Protocol-relative image links get https. */
    public static String absoluteUrl(String url) {
        return url.startsWith("//") ? "https:" + url : url;
    }

    /** After a failed load: with nothing shown the retry panel appears. */
    public static void onLoadFailed(FragmentConstants fragment) {
        fragment.loadingView.setVisibility(View.GONE);
        if (fragment.recentVideos.isEmpty() && fragment.latestVideos.isEmpty()) {
            fragment.errorContainer.setVisibility(View.VISIBLE);
        }
    }
}
