package app.catalog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.cimacloud.Server_MO.MyApplication;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.dispatch.FragmentRef;
import app.dispatch.TaskDispatcher;
import app.home.HomeScreenFragment;
import app.home.SectionsHomeFragment;
import app.scrape.ScrapeTask;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/**
 * The "appsanime" home tab (MultiTaskWorker tab 3). The home data (FragmentRef -> ActivityTask 5)
 * gives the url marker for ErrorUiTask 23
 * (maintenance panel, or the config: applyConfig / CatalogConfigCallback); the config's four list
 * paths are requested with CatalogFailureCallback, whose failures are ErrorUiTask 22, 24-26.
 * Pull-to-refresh is TaskDispatcher's reset (kind 11).
 */
public class CatalogFragment extends SectionsHomeFragment {
    public String baseUrl, firstPath, secondPath, thirdPath, fourthPath;

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return () -> new TaskDispatcher(this, 11).onRefresh();
    }

    @Override
    public void reload() {
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            new FragmentRef(this, 0).onDataLoaded(response);
        } else {
            new ScrapeTask(10).execute(new FragmentRef(this, 0));
        }
    }

    /**
     * Keeps site and list paths, wires the tabs to PO's lists of the four and the search icon to
     * PO's search, then requests the four lists.
     */
    public final void applyConfig(AppConfig config) {
        baseUrl = config.baseUrl;
        firstPath = config.poFirstPath;
        secondPath = config.poSecondPath;
        thirdPath = config.poThirdPath;
        fourthPath = config.poFourthPath;
        HomeScreenFragment.openListsOnTabs(this, contentLayout, com.app.cimacloud.Server_PO.Activity.List_Activity_PO.class,
                null, baseUrl + firstPath, baseUrl + secondPath, baseUrl + thirdPath, baseUrl + fourthPath);
        contentLayout.findViewById(com.app.cimacloud.R.id.search_home).setOnClickListener(v -> startActivity(new android.content.Intent(k(),
                com.app.cimacloud.Server_PO.Activity.SearchActivity_PO.class).putExtra("detailUrl", baseUrl + config.poSearchPath)));
        String[] paths = {firstPath, secondPath, thirdPath, fourthPath};
        for (int i = 0; i < paths.length; i++) {
            d0_2 client = new d0_2();
            g0_2 request = new g0_2(new f0_2().e(baseUrl + paths[i]));
            client.a(request).enqueue(new CatalogFailureCallback(this, new int[]{0}, client, request, i));
        }
    }
}
