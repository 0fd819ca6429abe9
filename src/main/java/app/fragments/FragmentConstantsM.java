package app.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.callbacks2.ResultRouter;
import app.handlers2.UiDispatchTask;
import app.home.HomeScreenFragment;
import app.home.banner.ItemAdapter;
import app.scrape.ScrapeTask;
import app.server.ActionRunnable;

/**
 * The HB (animhq) home tab (MultiTaskWorker tab 13) on R.layout.fragment_home: the home marker
 * (FragmentHolderM as data listener -> ActivityRunnable 26) goes to UiDispatchTask 6 (maintenance
 * panel, or the config: applySettings / FragmentHolderM 1); ActionRunnable 18 then sends the three
 * row requests (FragmentHolderM 1, 3, 0: rows one, three and the dubbed row two) and wires the tabs
 * (MenuClickListener). ResultRouter 23 (its default branch) is the pull-to-refresh.
 */
public class FragmentConstantsM extends HomeScreenFragment {
    public static final int DEFAULT_FLAG = 0;

    public final ArrayList items1 = list1, items2 = list2, items3 = list3;
    /** ResultRouter's names for the lists. */
    public final ArrayList firstList = list1, secondList = list2, thirdList = list3, fourthList = list4,
            fifthList = list5;
    public ItemAdapter adapter1, adapter2, adapter3;
    /** Rows one to three (rcv_2 to rcv_4; recyclerView2..3 are moved one row down in bindRows). */
    public RecyclerView recyclerView1;
    /** The dubbed row's title. */
    public TextView headerText;
    /** ResultRouter's names for the titles / dividers (sections) and the rows. */
    public View firstSection, secondSection, thirdSection, fourthSection, fifthSection, sixthSection,
            seventhSection, eighthSection;
    public View firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow, eighthRow, ninthRow;
    public String baseUrl, suffixAll, suffixOne, suffixTwo, suffixThree;

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        ResultRouter router = new ResultRouter(this, 23);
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

    /** Once, after the parent bound fragment_home: rows one to three and ResultRouter's names. */
    private void bindRows() {
        if (recyclerView1 != null) {
            return;
        }
        RecyclerView row2 = recyclerView2, row3 = recyclerView3, row4 = recyclerView4;
        recyclerView1 = row2;
        recyclerView2 = row3;
        recyclerView3 = row4;
        headerText = tabText3;
        firstSection = tabText2;
        secondSection = tabText3;
        thirdSection = tabText4;
        fourthSection = divider2;
        fifthSection = divider3;
        sixthSection = divider4;
        seventhSection = tabText5;
        eighthSection = divider5;
        firstRow = row2;
        secondRow = row3;
        thirdRow = row4;
        fourthRow = recyclerView5;
        fifthRow = recyclerView6;
        sixthRow = recyclerView7;
        seventhRow = recyclerView8;
        eighthRow = viewPager;
        ninthRow = appBarLayout;
    }

    @Override
    public void loadHomeData() {
        loadHome();
    }

    /** The cached home marker goes to UiDispatchTask 6; otherwise FragmentHolderM fetches it. */
    public final void loadHome() {
        bindRows();
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            k().runOnUiThread(new UiDispatchTask(this, String.valueOf(response.hbHome), 6));
        } else {
            new ScrapeTask(10).start(new FragmentHolderM(this, 0));
        }
    }

    /** The config listener's delivery (ActivityRunnable 27). */
    public void onConfigLoaded(AppConfig config) {
        applySettings(config);
    }

    /** Keeps site and list paths, then sends the row requests (ActionRunnable 18). */
    public final void applySettings(AppConfig config) {
        baseUrl = config.animhqDomain;
        searchButton.setOnClickListener(v -> P(new android.content.Intent(k(),
                com.app.cimacloud.Server_HB.Activity.SearchActivity_HB.class).putExtra("detailUrl", config.hbSearchPath)));
        suffixAll = config.hbHomeAll;
        suffixOne = config.hbHomeOne;
        suffixTwo = config.hbHomeTwo;
        suffixThree = config.hbHomeThree;
        // of the titles only the dubbed row's (secondSection) has a text
        for (View shown : new View[]{ninthRow, firstRow, secondRow, thirdRow, secondSection,
                fourthSection, fifthSection, sixthSection}) {
            shown.setVisibility(View.VISIBLE);
        }
        new ActionRunnable(this, 18).run();
    }

    /** The dubbed list (FragmentHolderM code 0) in row two. */
    public final void showDubbedRow() {
        progressBar.setVisibility(View.GONE);
        adapter2 = new ItemAdapter(m(), 15, items2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(m(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView2.setAdapter(adapter2);
        recyclerView2.setHasFixedSize(true);
    }

    /** A failed load: the retry panel (UiDispatchTask 7-10). */
    public static void showRetryLayout(FragmentConstantsM fragment) {
        showLoadError(fragment);
    }
}
