/*
 * Loads the series grid one page at a time. loadList reads the weyak domain and series path from
 * the application config, then each loadPage request fetches baseUrl + seriesPath + currentPage
 * and falls back to the error panel after HolderSupport's retries. A parsed page is appended to
 * itemList in a block posted through HolderSupport.post, and a page that adds no items ends the
 * paging.
 */
package h6;

import android.view.View;

import com.app.cimacloud.Server_MO.MyApplication;

import java.io.IOException;
import java.util.ArrayList;

import app.ads.AppConfig;
import app.holders.HolderSupport;
import app.home.GridListFragment;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The YO (weyak) series grid tab: pages of the config's series path are read into itemList (the
 * JSON item array, as TaskHolder reads its lists) and shown as cards; a failed page hides the
 * loader (ActivityUiRunnable 15 does the same for TaskHolder kind 9) and shows the retry panel.
 */
public class SeriesInfoFragment extends GridListFragment {
    public String baseUrl, seriesPath;

    @Override
    public void loadList() {
        AppConfig config = ((MyApplication) k().getApplication()).config;
        // With no config there is no domain to build a URL from, so the error panel shows and no
        // request goes out.
        if (config == null) {
            showError(this);
            return;
        }
        baseUrl = config.weyakDomain;
        seriesPath = config.weyakSeriesPath;
        loadPage();
    }

    @Override
    protected void loadPage() {
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(new f0_2().e(baseUrl + seriesPath + currentPage));
        // A one-element array gives the anonymous callback and HolderSupport.retry one shared
        // counter across resends.
        int[] retries = {0};
        client.a(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!HolderSupport.retry(retries, client, request, this)) {
                    HolderSupport.post(SeriesInfoFragment.this, () -> showError(SeriesInfoFragment.this));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int added;
                // Items gather in a local list so that itemList changes only inside the posted
                // block.
                ArrayList page = new ArrayList();
                try {
                    added = HolderSupport.addItems(HolderSupport.body(response), page);
                } catch (Exception e) {
                    // Read and parse errors take the same retry and error path as network
                    // failures.
                    onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                    return;
                }
                HolderSupport.post(SeriesInfoFragment.this, () -> {
                    itemList.addAll(page);
                    progressBar.setVisibility(View.GONE);
                    isLoading = false;
                    // For example, an empty item array gives added 0 and stops further pages.
                    isLastPage = added == 0;
                    // The adapter is built on the first page and only notified after that.
                    if (adapter == null) {
                        adapter = new app.adapters.ListAdapter(k(), 7, itemList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    emptyText.setText(q().getString(com.app.cimacloud.R.string.fav));
                    emptyText.setVisibility(itemList.isEmpty() ? View.VISIBLE : View.GONE);
                });
            }
        });
    }
}
