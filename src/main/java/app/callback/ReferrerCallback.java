/*
 * Loads a grid of works one page at a time. The first load starts when the view is built. After
 * that, each load starts when the list is scrolled to its end or the retry button is pressed.
 * loadPage and its okhttp callback share the loading, retries and pageNumber state with the scroll
 * listener. While loading is true, scrolling cannot start another request, and it stays true
 * through every automatic retry.
 */
package app.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.Activity.MoApi;
import com.app.cimacloud.Server_MO.MyApplication;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;

import app.detail.UiTask;
import app.holders.HolderSupport;
import app.home.banner.ItemAdapter;
import http.HttpRequest;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import momodel.MoItem;

/**
 * A paged MO (timemovies API) list as a fragment (argument "detailUrl": the API path after the
 * config's baseUrl), on R.layout.fragment_list. Each page's works ("result.works": _id, title,
 * poster) go to rowItems (page 1) or newItems, then app.detail.UiTask 14 (through PagerHolder)
 * shows them; a failed page is asked for again by UiTask 13 (retryLoad 3 times, 1 s apart) before
 * the error view shows. Reaching the grid's end asks for the next page.
 */
public class ReferrerCallback extends r_2 {
    public final ArrayList<MoItem> rowItems = new ArrayList<>();
    public ArrayList<MoItem> newItems = new ArrayList<>();
    public int pageNumber = 1, pageCount, maxPage = Integer.MAX_VALUE, retries;
    public boolean loading, lastPageReached;
    public String detailUrl;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ItemAdapter adapter;
    public View progressView, errorView;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        // With no arguments, detailUrl is empty, so the bare baseUrl is requested.
        detailUrl = getArguments() != null ? getArguments().getString("detailUrl", "") : "";
        recyclerView = root.findViewById(R.id.list_recycler);
        progressView = root.findViewById(R.id.list_progress);
        errorView = root.findViewById(R.id.list_error);
        layoutManager = new GridLayoutManager(k(), 3);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Nothing is fetched until pageCount is positive, and nothing is fetched while a
                // request is running or after the end is known.
                if (!view.canScrollVertically(1) && pageCount > 0 && !loading && !lastPageReached) {
                    // A later page that came back with no items marks the end. For example, if
                    // page 3 returns nothing, the next scroll with pageNumber 3 sets
                    // lastPageReached instead of asking for page 4.
                    if (pageNumber > 1 && newItems.isEmpty()) {
                        lastPageReached = true;
                        return;
                    }
                    pageNumber++;
                    loadPage();
                }
            }
        });
        root.findViewById(R.id.list_retry).setOnClickListener(v -> {
            errorView.setVisibility(View.GONE);
            // A manual retry starts a fresh run of three automatic retries.
            retries = 0;
            loadPage();
        });
        loadPage();
        return root;
    }

    /** Asks for page pageNumber (needs the config, which the home screens load first). */
    public final void loadPage() {
        MyApplication app = (MyApplication) k().getApplication();
        // Without a config, loading is never set, so the retry button can try again.
        if (app.config == null) {
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        loading = true;
        progressView.setVisibility(View.VISIBLE);
        String url = app.config.baseUrl + detailUrl;
        // The page number is added as a query parameter. For example, "works?sort=new" becomes
        // "works?sort=new&page=2", and "works" becomes "works?page=2".
        HttpRequest request = MoApi.request(k(), url + (url.contains("?") ? "&page=" : "?page=") + pageNumber);
        MoApi.client.a(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The first three failures post UiTask 13, which resends the request. After that,
                // loading is cleared and the error view replaces the spinner.
                HolderSupport.post(ReferrerCallback.this, retries < 3 ? new UiTask(ReferrerCallback.this, 13) : () -> {
                    loading = false;
                    progressView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<MoItem> page;
                try {
                    page = MoApi.works(HolderSupport.body(response));
                } catch (JSONException | IOException e) {
                    // A JSON error is wrapped so that a broken body follows the same retry path as
                    // a network failure.
                    onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                    return;
                }
                HolderSupport.post(ReferrerCallback.this, () -> {
                    // A success resets the counter, so a later failure again gets three retries.
                    retries = 0;
                    loading = false;
                    // Page 1 replaces rowItems, which covers the first load and a reload from the
                    // retry button. Later pages are kept only in newItems for UiTask 14 to append.
                    if (pageNumber == 1) {
                        rowItems.clear();
                        rowItems.addAll(page);
                    } else {
                        newItems = page;
                    }
                    new UiTask(new PagerHolder(ReferrerCallback.this), 14).run();
                });
            }
        });
    }

    /** Asks for the same page again after delayMs, at most attempts times in a row (UiTask 13). */
    public final void retryLoad(int attempts, long delayMs) {
        if (retries >= attempts) {
            return;
        }
        retries++;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // No request is sent if k() returns null by the time the delay ends.
            if (k() != null) {
                loadPage();
            }
        }, delayMs);
    }
}
