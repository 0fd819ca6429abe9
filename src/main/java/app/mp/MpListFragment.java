package app.mp;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.cimacloud.Server_MO.MyApplication;

import app.ads.AppConfig;
import app.home.GridListFragment;
import app.ui.listeners.ResultCallback;
import app.ui.tasks.ScrapeCallback;
import ji.c0_2;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/**
 * The MP (anime3rb) search panel of MainActivity's search: the config (ResultCallback 3 ->
 * DispatchTask 21) gives the site and its search path, whose result pages for the argument
 * "query" ScrapeCallback kind 8 reads into itemList (its ld+json item list, as the MP search's
 * kind 7), bound by mpui.CallbackTask 28.
 */
public class MpListFragment extends GridListFragment {
    public String baseUrl;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return searchPanel(super.x(inflater, container, savedInstanceState), "MP");
    }

    @Override
    public void loadList() {
        AppConfig config = ((MyApplication) k().getApplication()).config;
        if (config != null) {
            applyConfig(config);
        } else {
            new com.google.protobuf.g_2(9).A(new ResultCallback(this, 3));
        }
    }

    public final void applyConfig(AppConfig config) {
        query = getArguments() == null ? "" : getArguments().getString("query", "");
        baseUrl = config.anime3rbUrl + config.mpSearchPath + Uri.encode(query);
        loadPage();
    }

    /** Page 1 is the search page itself; later pages add page=N. */
    @Override
    protected void loadPage() {
        String url = currentPage <= 1 ? baseUrl : baseUrl + (baseUrl.contains("?") ? "&page=" : "?page=") + currentPage;
        d0_2 client = new d0_2(new c0_2());
        g0_2 request = new g0_2(new f0_2().e(url));
        client.a(request).enqueue(new ScrapeCallback(this, new int[]{0}, client, request, 8));
    }
}
