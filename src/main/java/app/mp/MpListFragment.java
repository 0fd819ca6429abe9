package app.mp;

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
 * The MP (anime3rb) list tab: the config (ResultCallback 3 -> DispatchTask 21) gives the site,
 * whose ld+json item list ScrapeCallback kind 8 reads into itemList (bound by mpui.CallbackTask 28).
 */
public class MpListFragment extends GridListFragment {
    public String baseUrl;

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
        baseUrl = config.anime3rbUrl;
        loadPage();
    }

    /** Page 1 is the site's list page itself; later pages add ?page=N. */
    @Override
    protected void loadPage() {
        String url = currentPage <= 1 ? baseUrl : baseUrl + "?page=" + currentPage;
        d0_2 client = new d0_2(new c0_2());
        g0_2 request = new g0_2(new f0_2().e(url));
        client.a(request).e(new ScrapeCallback(this, new int[]{0}, client, request, 8));
    }
}
