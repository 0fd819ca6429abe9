package app.handlers2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.cimacloud.Server_MO.MyApplication;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.DataLoadListener;
import app.ads.ScrapeCallback;
import app.callbacks2.ResultRouter;
import app.home.HomeScreenFragment;
import app.home.banner.ItemAdapter;
import app.scrape.ScrapeTask;
import app.server.ActionRunnable;
import app.server.ClientSetup;
import app.ui.TaskRunnable;
import ji.c0_2;
import ji.d0_2;
import network.NetworkHelper;

/**
 * The FS (faselhd) home tab (MultiTaskWorker tab 10) on R.layout.fragment_home: the home marker
 * goes to TaskRunnable 27 (maintenance panel, or the config: applyConfig / FragmentHolderI 1);
 * ActionRunnable 10 then sends the pager and four row requests (FragmentHolderI 5, 1-4; rows bound
 * by ActionRunnable 6-9) and wires the tabs (TabClickListener). ResultRouter 19 is the pull-to-refresh.
 */
public class FragmentConstantsI extends HomeScreenFragment {
    public static final int DEFAULT_LIMIT = 0;

    public final ArrayList items1 = list1, items2 = list2, items3 = list3, items4 = list4;
    /** ResultRouter 19's names for the lists. */
    public final ArrayList firstList = list1, secondList = list2, thirdList = list3, fourthList = list4,
            fifthList = list5, sixthList = items;
    public ItemAdapter adapter1, adapter2, adapter3, adapter4;
    /** Rows one to four (rcv_2 to rcv_5; recyclerView2..4 are moved one row down in bindRows). */
    public RecyclerView recyclerView1;
    /** ResultRouter 19's names for the titles / dividers (sections) and the rows. */
    public View firstSection, secondSection, thirdSection, fourthSection, fifthSection, sixthSection,
            seventhSection, eighthSection;
    public View firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow, eighthRow,
            ninthRow, tenthRow, eleventhRow;
    public String baseUrl, mode = "", suffixAll, suffixOne, suffixTwo, suffixThree, suffixFour,
            suffixFilter, categoryFilter;
    public String proxyHost, proxyPort, user, password;

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        ResultRouter router = new ResultRouter(this, 19);
        return () -> {
            swipeRefreshLayout.setRefreshing(false);
            router.onRefresh();
        };
    }

    @Override
    public View x(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle state) {
        View root = super.x(inflater, container, state);
        bindRows();
        return root;
    }

    /** Once, after the parent bound fragment_home: rows one to four and ResultRouter's names. */
    private void bindRows() {
        if (recyclerView1 != null) {
            return;
        }
        RecyclerView row2 = recyclerView2, row3 = recyclerView3, row4 = recyclerView4, row5 = recyclerView5;
        recyclerView1 = row2;
        recyclerView2 = row3;
        recyclerView3 = row4;
        recyclerView4 = row5;
        firstSection = tabText2;
        secondSection = tabText3;
        thirdSection = tabText4;
        fourthSection = tabText5;
        fifthSection = divider2;
        sixthSection = divider3;
        seventhSection = divider4;
        eighthSection = divider5;
        firstRow = viewPager;
        secondRow = row2;
        thirdRow = row3;
        fourthRow = row4;
        fifthRow = row5;
        sixthRow = recyclerView6;
        seventhRow = recyclerView7;
        eighthRow = recyclerView8;
        ninthRow = tabText6;
        tenthRow = divider6;
        eleventhRow = appBarLayout;
    }

    @Override
    public void loadHomeData() {
        bindRows();
        loadHome();
    }

    /** The cached home marker, or the home data request; the marker goes to TaskRunnable 27. */
    public final void loadHome() {
        bindRows();
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            k().runOnUiThread(new TaskRunnable(this, String.valueOf(response.fsHome), 27));
            return;
        }
        new ScrapeTask(10).start(new DataLoadListener() {
            @Override
            public void onDataLoaded(ApiResponse loaded) {
                if (k() != null) {
                    k().runOnUiThread(new TaskRunnable(FragmentConstantsI.this, String.valueOf(loaded.fsHome), 27));
                }
            }

            @Override
            public void onError(String message) {
                if (k() != null) {
                    k().runOnUiThread(() -> showRetryLayout(FragmentConstantsI.this));
                }
            }
        });
    }

    /** The config listener's delivery (ActivityRunnable 20). */
    public void onConfigLoaded(AppConfig config) {
        applyConfig(config);
    }

    /** Keeps site, client mode, paths and proxy, then sends the home requests (ActionRunnable 10). */
    public final void applyConfig(AppConfig config) {
        baseUrl = config.fsBaseUrl;
        searchButton.setOnClickListener(v -> P(new android.content.Intent(k(),
                com.app.cimacloud.Server_FS.Activity.SearchActivity_FS.class).putExtra("mainUrl", baseUrl)));
        mode = config.fsCheckMode == null ? "" : config.fsCheckMode;
        suffixAll = config.fsHomeAll;
        suffixOne = config.fsHomeOne;
        suffixTwo = config.fsHomeTwo;
        suffixThree = config.fsHomeThree;
        suffixFour = config.fsHomeFour;
        suffixFilter = config.fsFilterPath;
        categoryFilter = config.fsCategoryFilter;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        user = config.proxyUser;
        password = config.proxyPassword;
        // the titles (first to fourth sections) stay hidden: no text is given them
        for (View shown : new View[]{eleventhRow, firstRow, secondRow, thirdRow, fourthRow, fifthRow,
                fifthSection, sixthSection, seventhSection, eighthSection}) {
            shown.setVisibility(View.VISIBLE);
        }
        new ActionRunnable(this, 10).run();
    }

    /** The plain client ("check" mode). */
    public final d0_2 checkClient() {
        return new d0_2(new c0_2());
    }

    /** The client through the config's proxy, answering its auth challenge (ScrapeCallback 5). */
    public final d0_2 mainClient() {
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort)));
        c0_2 builder = NetworkHelper.buildWithProxy(proxy);
        builder.d(new ScrapeCallback(this, 5));
        return NetworkHelper.createCall(builder.c, new ClientSetup(this, 5), builder);
    }

    /** A failed load: the retry panel (TaskRunnable 21, 22, 28). */
    public static void showRetryLayout(FragmentConstantsI fragment) {
        showLoadError(fragment);
    }
}
