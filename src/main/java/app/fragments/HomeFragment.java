package app.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;

import app.adapters.ListAdapter;
import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.dispatch2.DispatchTask;
import app.home.HomeScreenFragment;
import app.scrape.ScrapeTask;

/**
 * The seedrama home tab (MultiTaskWorker tab 22), SO's: the "seedrama" maintenance marker, the
 * SO cards (ListAdapter kind 4) and lists (List_Activity_SO). The home data (ServerFragmentTask)
 * gives the marker for ResultDispatcher 11 (maintenance panel, or the config: loadWithConfig /
 * ServerFragmentTask 1); DispatchTask 8 sends the five FragmentHolder row requests (bound by
 * DispatchTask 4-7 with ListAdapter kind 4) and wires the tabs (HomeClickListener).
 */
public class HomeFragment extends HomeScreenFragment {
    public final ArrayList firstList = list1, secondList = list2, thirdList = list3, fourthList = list4;
    public ListAdapter firstAdapter, secondAdapter, thirdAdapter, fourthAdapter;
    public RecyclerView firstRecycler, secondRecycler, thirdRecycler, fourthRecycler;
    public String baseUrl, pathM, pathN, pathO, pathP, pathQ, domainSuffix;

    @Override
    public View x(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle state) {
        View root = super.x(inflater, container, state);
        firstRecycler = recyclerView2;
        secondRecycler = recyclerView3;
        thirdRecycler = recyclerView4;
        fourthRecycler = recyclerView5;
        return root;
    }

    @Override
    public void loadHomeData() {
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            new ServerFragmentTask(this, 0).onDataLoaded(response);
        } else {
            new ScrapeTask(10).execute(new ServerFragmentTask(this, 0));
        }
    }

    /**
     * Keeps SO's site, the list paths and suffix, then sends the row requests (DispatchTask 8); the
     * search icon opens SO's search.
     */
    public final void loadWithConfig(AppConfig config) {
        baseUrl = config.mainUrl;
        searchButton.setOnClickListener(v -> P(new android.content.Intent(k(), com.app.cimacloud.Server_SO.Activity.SearchActivity_SO.class)
                .putExtra("mainUrl", baseUrl).putExtra("detailUrl", config.soSearchPath)));
        pathM = config.sdPathM;
        pathN = config.sdPathN;
        pathO = config.sdPathO;
        pathP = config.sdPathP;
        pathQ = config.sdPathQ;
        domainSuffix = config.sdSuffix;
        new DispatchTask(this, 8).run();
    }
}
