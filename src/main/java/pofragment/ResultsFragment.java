package pofragment;

import com.app.cimacloud.Server_MO.MyApplication;

import app.ads.AppConfig;
import app.home.GridListFragment;
import app.ui.tasks.ScrapeCallback;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/**
 * The PO list tab: pages of the JSON list (detailUrl + page) are read by ScrapeCallback kind 15
 * into itemList; ResultsUiTask / TrackHolder 27-28 bind them or show the empty text.
 */
public class ResultsFragment extends GridListFragment {
    public String detailUrl;

    @Override
    public void loadList() {
        AppConfig config = ((MyApplication) k().getApplication()).config;
        if (config == null) {
            showError(this);
            return;
        }
        detailUrl = config.baseUrl;
        loadPage();
    }

    @Override
    protected void loadPage() {
        loadCount = currentPage;
        newItems = currentPage == 1 ? itemList : new java.util.ArrayList<>();
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(new f0_2().e(detailUrl + currentPage));
        client.a(request).e(new ScrapeCallback(this, new int[]{0}, client, request, 15));
    }
}
