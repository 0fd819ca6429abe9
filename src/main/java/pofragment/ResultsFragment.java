package pofragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads.ConfigLoadListener;
import app.home.GridListFragment;
import app.ui.tasks.ScrapeCallback;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/**
 * The PO search panel of MainActivity's search: pages of the config's PO search (site + search
 * path + the argument "query" + "&page=" + page) are read by ScrapeCallback kind 15 into itemList;
 * ResultsUiTask binds them or shows the empty text.
 */
public class ResultsFragment extends GridListFragment {
    public String detailUrl;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return searchPanel(super.x(inflater, container, savedInstanceState), "PO");
    }

    @Override
    public void loadList() {
        ConfigLoadListener.whenLoaded(this, config -> {
            query = getArguments() == null ? "" : getArguments().getString("query", "");
            detailUrl = config.baseUrl + config.poSearchPath + Uri.encode(query) + "&page=";
            loadPage();
        }, () -> showError(this));
    }

    @Override
    protected void loadPage() {
        loadCount = currentPage;
        newItems = currentPage == 1 ? itemList : new java.util.ArrayList<>();
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(new f0_2().e(detailUrl + currentPage));
        client.a(request).enqueue(new ScrapeCallback(this, new int[]{0}, client, request, 15));
    }
}
