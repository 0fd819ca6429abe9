package app.listing;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.cimacloud.Server_MO.MyApplication;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.detail.DetailHolder;
import app.scrape.ScrapeTask;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import rofragments.DramaFragmentRef;
import app.dispatch.TaskDispatcher;
import app.home.HomeScreenFragment;
import app.home.SectionsHomeFragment;

/**
 * The RO ("dramaworld") home tab (MultiTaskWorker tab 14). Other files name it DetailFragment
 * (ServerLoadRunnable 11-17), DramaInfoFragment (ActivityTask 13) and ListingDetailsFragment
 * (TaskDispatcher 5). The home data (DramaFragmentRef -> ActivityTask 11) gives the name marker
 * for ServerLoadRunnable 14 (maintenance panel, or the config: applyConfig); the config's links
 * are requested with DetailHolder, whose failures are ServerLoadRunnable 11-17.
 */
public class ListingFragment extends SectionsHomeFragment {
    public String baseUrl, firstPath, secondPath, thirdPath, fourthPath, fifthPath, sixthPath;

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return () -> new TaskDispatcher(this, 4).onRefresh();
    }

    @Override
    public void reload() {
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            new DramaFragmentRef(this, 0).onDataLoaded(response);
        } else {
            new ScrapeTask(10).execute(new DramaFragmentRef(this, 0));
        }
    }

    /**
     * Keeps the API root (mainLink, which the info screen joins with altLink, id and extraLink)
     * and the list paths under it, wires the tabs to RO's lists of the four and the search icon
     * to RO's search, and requests the first page (0) of three (DetailHolder kinds 0-2).
     */
    public final void applyConfig(AppConfig config) {
        baseUrl = config.mainLink;
        firstPath = config.roFirstPath;
        secondPath = config.roSecondPath;
        thirdPath = config.roThirdPath;
        fourthPath = config.roFourthPath;
        HomeScreenFragment.openListsOnTabs(this, contentLayout, com.app.cimacloud.Server_RO.Activity.List_Activity_RO.class,
                null, baseUrl + firstPath, baseUrl + secondPath, baseUrl + thirdPath, baseUrl + fourthPath);
        contentLayout.findViewById(com.app.cimacloud.R.id.search_home).setOnClickListener(v -> startActivity(new android.content.Intent(k(),
                com.app.cimacloud.Server_RO.Activity.SearchActivity_RO.class).putExtra("detailUrl", baseUrl + config.roSearchPath)));
        String[] links = {baseUrl + firstPath + "0", baseUrl + secondPath + "0", baseUrl + thirdPath + "0"};
        for (int i = 0; i < links.length; i++) {
            d0_2 client = new d0_2();
            g0_2 request = new g0_2(new f0_2().e(links[i]));
            client.a(request).enqueue(new DetailHolder(this, new int[]{0}, client, request, i));
        }
    }
}
