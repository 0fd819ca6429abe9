/*
 * Routes config-loaded, data-loaded, error, refresh, search-text and video callbacks to one of
 * many screens, chosen by an integer mode fixed at construction. Each callback switches on mode
 * and casts target to the type that mode stands for. It then either changes that screen's views
 * and fields directly or posts a runnable built with this dispatcher onto the screen's UI thread.
 * For every callback that will fire, mode must match the target's type, or the cast throws
 * ClassCastException. Modes not listed in a switch fall to its last branch. Search screens are
 * driven by d, which shows or hides results by whether the text is empty, and by h, which resets
 * paging state and starts a query.
 */
package app.detail.async;

import android.content.ComponentCallbacks;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.widget.e3_2;

import com.app.cimacloud.Server_CM.Activity.Info_Activity_CM;
import com.app.cimacloud.Server_CM.Activity.SearchActivity_CM;
import com.app.cimacloud.Server_DS.Activity.Info_Activity_DS;
import com.app.cimacloud.Server_DS.Activity.SearchActivity_DS;
import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;
import com.app.cimacloud.Server_FH.Activity.Info_Activity_FH;
import com.app.cimacloud.Server_FO.Activity.Info_Activity_FO;
import com.app.cimacloud.Server_FO.Activity.SearchActivity_FO;
import com.app.cimacloud.Server_FS.Activity.Info_Activity_FS;
import com.app.cimacloud.Server_FS.Activity.SearchActivity_FS;
import com.app.cimacloud.Server_HB.Activity.Info_Activity_HB;
import com.app.cimacloud.Server_HB.Activity.SearchActivity_HB;
import com.app.cimacloud.Server_JO.Activity.Info_Activity_JO;
import com.app.cimacloud.Server_JO.Activity.SearchActivity_JO;
import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;
import com.app.cimacloud.Server_MO.Activity.SearchActivity_Mo;
import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_MP.Activity.Info_Activity_MP;
import com.app.cimacloud.Server_MP.Activity.SearchActivity_MP;
import com.app.cimacloud.Server_PM.Activity.Info_Activity_PM;
import com.app.cimacloud.Server_PM.Activity.SearchActivity_PM;
import com.app.cimacloud.Server_PO.Activity.Info_Activity_PO;
import com.app.cimacloud.Server_PO.Activity.Server_Activity_PO;
import com.applovin.impl.jw;

import okhttp3.RequestBody;

import app.scrape.VideoFetchListener;

import java.net.InetSocketAddress;
import java.net.Proxy;

import http.HttpClientBuilder;
import http.HttpCall;
import http.HeaderBuilder;
import http.HttpRequest;
import http.FormBodyBuilder;
import http.FormBody;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import app.task.ActionRunnable;
import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.callback.MoErrorRunnable;
import app.callback.MoHomeFragment;

import app.ui.tasks2.DramaServerFragmentDs;
import app.ui.tasks2.HostErrorRunnable;
import app.ui.tasks2.ServerHostActivity;
import app.requests.ActivityHolder;
import app.obretec.video.DispatchTask;
import dispatch.JoErrorRunnable;
import events.EventCallback;
import events.EventData;
import fhui.FhErrorRunnable;
import foui.FoErrorRunnable;
import app.tasks.ClientInterceptor;
import fsui.FsErrorRunnable;
import hbui.HbErrorRunnable;
import app.detail.HideViewRunnable;
import app.detail.HomeFragment;
import app.detail.FavoritesFragment;
import models.VideoEntry;
import app.ui.listeners.InfoHideRunnable;
import network.NetworkHelper;
import pmui.PmErrorRunnable;
import poui.PoInfoErrorRunnable;
import poui.PoServerErrorRunnable;
import poui.PoUpdateRunnable;
import refresh.RefreshListener;
import app.callbacks3.ActivityRunnable;
import app.callbacks3.HideProgressRunnable;
import app.callbacks3.InfoRefreshTask;
import app.util.LogHelper;

/**
 * Callback shared by several screens; {@code mode} selects the behaviour and
 * {@code target} is the screen or application it acts on.
 */
public final class CallbackDispatcher implements app.ads.ConfigLoadListener, e3_2, RefreshListener, app.ads.DataLoadListener, VideoFetchListener, EventCallback {
    /**
     * Set once by the caller and never changed. Each callback switches on it, and one value names
     * one screen across methods: 1 is SearchActivity_CM in both d and h, and 22 is MoHomeFragment
     * in onConfigLoaded, onError and, through the default branch, onRefresh.
     */
    public final int mode;
    /**
     * Typed as ComponentCallbacks so that activities, fragments and the application object all fit
     * one field; every branch casts it back to the type its mode expects.
     */
    public final ComponentCallbacks target;

    public CallbackDispatcher(ComponentCallbacks callbacks, int mode) {
        this.mode = mode;
        this.target = callbacks;
    }

    @Override
    public void onRefresh() {
        // Resets a home screen before reloading it. Mode 5 is DramaServerFragmentDs, 17 is
        // HomeFragment, and any other mode is MoHomeFragment.
        switch (this.mode) {
            case 5:
                DramaServerFragmentDs fragmentDs = (DramaServerFragmentDs) this.target;
                // 8 is View.GONE. The banner, each row list, label, divider, the app bar and the
                // no-internet layout are hidden, so only the progress bar (0, View.VISIBLE) shows
                // while the reload runs.
                fragmentDs.bannerView.setVisibility(8);
                fragmentDs.rowList2.setVisibility(8);
                fragmentDs.rowList3.setVisibility(8);
                fragmentDs.rowList4.setVisibility(8);
                fragmentDs.rowList5.setVisibility(8);
                fragmentDs.rowList7.setVisibility(8);
                fragmentDs.rowList6.setVisibility(8);
                fragmentDs.rowList8.setVisibility(8);
                fragmentDs.labelRow2.setVisibility(8);
                fragmentDs.divider2.setVisibility(8);
                fragmentDs.labelRow3.setVisibility(8);
                fragmentDs.divider3.setVisibility(8);
                fragmentDs.divider4.setVisibility(8);
                fragmentDs.labelRow4.setVisibility(8);
                fragmentDs.divider5.setVisibility(8);
                fragmentDs.labelRow5.setVisibility(8);
                fragmentDs.divider6.setVisibility(8);
                fragmentDs.labelRow6.setVisibility(8);
                fragmentDs.appBarLayout.setVisibility(8);
                fragmentDs.noInternetLayout.setVisibility(8);
                fragmentDs.progressBar.setVisibility(0);
                // The lists are emptied before fetchHomeData runs, so whatever it adds starts from
                // empty lists rather than from the previous load's items.
                fragmentDs.bannerItems.clear();
                fragmentDs.rowItems2.clear();
                fragmentDs.rowItems3.clear();
                fragmentDs.rowItems4.clear();
                fragmentDs.rowItems5.clear();
                fragmentDs.rowItems6.clear();
                // Runs last, after the views are hidden and the lists are cleared.
                fragmentDs.fetchHomeData();
                return;
            case 17:
                HomeFragment homeFragment = (HomeFragment) this.target;
                homeFragment.viewPager.setVisibility(8);
                homeFragment.rowList2.setVisibility(8);
                homeFragment.rowList3.setVisibility(8);
                homeFragment.rowList4.setVisibility(8);
                homeFragment.rowList5.setVisibility(8);
                homeFragment.rowList6.setVisibility(8);
                homeFragment.rowList7.setVisibility(8);
                homeFragment.rowList8.setVisibility(8);
                homeFragment.labelRow2.setVisibility(8);
                homeFragment.divider2.setVisibility(8);
                homeFragment.labelRow3.setVisibility(8);
                homeFragment.divider3.setVisibility(8);
                homeFragment.divider4.setVisibility(8);
                homeFragment.labelRow4.setVisibility(8);
                homeFragment.appBarLayout.setVisibility(8);
                homeFragment.noInternetLayout.setVisibility(8);
                homeFragment.progressBar.setVisibility(0);
                // Only these four lists are cleared in this branch, for the same reason as in the
                // mode 5 branch.
                homeFragment.allItems.clear();
                homeFragment.items.clear();
                homeFragment.pendingItems.clear();
                homeFragment.cachedItems.clear();
                // Runs after the clears, as in the other branches.
                homeFragment.fetchHomeData();
                return;
            default:
                MoHomeFragment moHomeFragment = (MoHomeFragment) this.target;
                moHomeFragment.viewPager.setVisibility(8);
                moHomeFragment.rowList2.setVisibility(8);
                moHomeFragment.rowList3.setVisibility(8);
                moHomeFragment.rowList4.setVisibility(8);
                moHomeFragment.rowList5.setVisibility(8);
                moHomeFragment.rowList6.setVisibility(8);
                moHomeFragment.rowList7.setVisibility(8);
                moHomeFragment.rowList8.setVisibility(8);
                moHomeFragment.labelRow2.setVisibility(8);
                moHomeFragment.divider2.setVisibility(8);
                moHomeFragment.labelRow3.setVisibility(8);
                moHomeFragment.divider3.setVisibility(8);
                moHomeFragment.divider4.setVisibility(8);
                moHomeFragment.labelRow4.setVisibility(8);
                moHomeFragment.divider5.setVisibility(8);
                moHomeFragment.labelRow5.setVisibility(8);
                moHomeFragment.divider6.setVisibility(8);
                moHomeFragment.labelRow6.setVisibility(8);
                moHomeFragment.divider7.setVisibility(8);
                moHomeFragment.labelRow7.setVisibility(8);
                moHomeFragment.divider8.setVisibility(8);
                moHomeFragment.labelRow8.setVisibility(8);
                moHomeFragment.noInternetLayout.setVisibility(8);
                moHomeFragment.appBarLayout.setVisibility(8);
                moHomeFragment.progressBar.setVisibility(0);
                // All eight lists of this screen are cleared before the fetch, matching the eight
                // rows hidden above.
                moHomeFragment.sliderItems.clear();
                moHomeFragment.rowItems2.clear();
                moHomeFragment.rowItems3.clear();
                moHomeFragment.rowItems4.clear();
                moHomeFragment.rowItems5.clear();
                moHomeFragment.rowItems6.clear();
                moHomeFragment.rowItems7.clear();
                moHomeFragment.rowItems8.clear();
                moHomeFragment.fetchHomeData();
                return;
        }
    }

    @Override
    public void onConfigLoaded(AppConfig appConfig) {
        // Each branch posts a runnable through runOnUiThread, which runs it on the main thread: at
        // once if already there, otherwise queued. Each runnable gets this dispatcher, a fixed
        // number that differs per branch, and the config.
        switch (this.mode) {
            case 0:
                ((Info_Activity_CM) this.target).runOnUiThread(new ActionRunnable(this, 21, appConfig));
                return;
            case 2:
                ((Info_Activity_DS) this.target).runOnUiThread(new ActionRunnable(this, 27, appConfig));
                return;
            case 4:
                ((Server_Activity_DS) this.target).runOnUiThread(new ActivityRunnable(this, 0, appConfig));
                return;
            case 6:
                // A fragment target has no runOnUiThread of its own and is reached through k().
                // When k() returns null, the config is dropped and nothing is posted.
                if (((ServerHostActivity) this.target).k() != null) {
                    ((ServerHostActivity) this.target).k().runOnUiThread(new ActivityRunnable(this, 3, appConfig));
                }
                return;
            case 8:
                ((Info_Activity_FO) this.target).runOnUiThread(new ActivityRunnable(this, 10, appConfig));
                return;
            case 10:
                ((Info_Activity_FS) this.target).runOnUiThread(new ActivityRunnable(this, 17, appConfig));
                return;
            case 12:
                ((Info_Activity_HB) this.target).runOnUiThread(new ActivityRunnable(this, 23, appConfig));
                return;
            case 14:
                ((Info_Activity_JO) this.target).runOnUiThread(new DispatchTask(this, 1, appConfig));
                return;
            default:
                // Every mode not matched by a case above reaches this chain. 18 is
                // FavoritesFragment, 22 MoHomeFragment, 24 Info_Activity_MP and 26
                // Info_Activity_PM; any other value, odd ones included, ends at
                // Server_Activity_PO.
                if (this.mode == 18) {
                    if (((FavoritesFragment) this.target).k() != null) {
                        ((FavoritesFragment) this.target).k().runOnUiThread(new DispatchTask(this, 6, appConfig));
                    }
                    return;
                }
                if (this.mode != 22) {
                    if (this.mode == 24) {
                        ((Info_Activity_MP) this.target).runOnUiThread(new DispatchTask(this, 16, appConfig));
                        return;
                    } else if (this.mode == 26) {
                        ((Info_Activity_PM) this.target).runOnUiThread(new DispatchTask(this, 24, appConfig));
                        return;
                    } else {
                        ((Server_Activity_PO) this.target).runOnUiThread(new PoUpdateRunnable(this, 4, appConfig));
                        return;
                    }
                } else if (((MoHomeFragment) this.target).k() != null) {
                    ((MoHomeFragment) this.target).k().runOnUiThread(new DispatchTask(this, 10, appConfig));
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public void onEvent(EventData event) {
    }

    @Override
    public void d(String str) {
        // Empty text hides both the results view and the empty view but keeps the current results
        // list. Any other text clears the list, notifies its adapter and shows the results view.
        // str must not be null, since isEmpty is called on it. Modes not named here are treated
        // as SearchActivity_PM.
        switch (this.mode) {
            case 1:
                // Empty text does not clear items, so the old results return when the view is
                // shown again.
                if (str.isEmpty()) {
                    ((SearchActivity_CM) this.target).recyclerView.setVisibility(8);
                    ((SearchActivity_CM) this.target).emptyText.setVisibility(8);
                    return;
                }
                ((SearchActivity_CM) this.target).items.clear();
                // The null check lets this run before the adapter is set; the list is cleared
                // either way.
                if (((SearchActivity_CM) this.target).adapter != null) {
                    ((SearchActivity_CM) this.target).adapter.notifyDataSetChanged();
                }
                ((SearchActivity_CM) this.target).recyclerView.setVisibility(0);
                return;
            case 3:
                if (str.isEmpty()) {
                    ((SearchActivity_DS) this.target).recyclerView.setVisibility(8);
                    ((SearchActivity_DS) this.target).emptyText.setVisibility(8);
                    return;
                }
                ((SearchActivity_DS) this.target).items.clear();
                if (((SearchActivity_DS) this.target).adapter != null) {
                    ((SearchActivity_DS) this.target).adapter.notifyDataSetChanged();
                }
                ((SearchActivity_DS) this.target).recyclerView.setVisibility(0);
                return;
            case 9:
                // This branch and those for 11, 13 and 19 use resultsView, emptyView and results
                // instead of recyclerView, emptyText and items; the logic is the same.
                if (str.isEmpty()) {
                    ((SearchActivity_FO) this.target).resultsView.setVisibility(8);
                    ((SearchActivity_FO) this.target).emptyView.setVisibility(8);
                    return;
                }
                ((SearchActivity_FO) this.target).results.clear();
                if (((SearchActivity_FO) this.target).adapter != null) {
                    ((SearchActivity_FO) this.target).adapter.notifyDataSetChanged();
                }
                ((SearchActivity_FO) this.target).resultsView.setVisibility(0);
                return;
            case 11:
                if (str.isEmpty()) {
                    ((SearchActivity_FS) this.target).resultsView.setVisibility(8);
                    ((SearchActivity_FS) this.target).emptyView.setVisibility(8);
                    return;
                }
                ((SearchActivity_FS) this.target).results.clear();
                if (((SearchActivity_FS) this.target).adapter != null) {
                    ((SearchActivity_FS) this.target).adapter.notifyDataSetChanged();
                }
                ((SearchActivity_FS) this.target).resultsView.setVisibility(0);
                return;
            case 13:
                if (str.isEmpty()) {
                    ((SearchActivity_HB) this.target).resultsView.setVisibility(8);
                    ((SearchActivity_HB) this.target).emptyView.setVisibility(8);
                    return;
                }
                ((SearchActivity_HB) this.target).results.clear();
                if (((SearchActivity_HB) this.target).adapter != null) {
                    ((SearchActivity_HB) this.target).adapter.notifyDataSetChanged();
                }
                ((SearchActivity_HB) this.target).resultsView.setVisibility(0);
                return;
            case 15:
                if (str.isEmpty()) {
                    ((SearchActivity_JO) this.target).recyclerView.setVisibility(8);
                    ((SearchActivity_JO) this.target).emptyText.setVisibility(8);
                    return;
                }
                ((SearchActivity_JO) this.target).results.clear();
                if (((SearchActivity_JO) this.target).adapter != null) {
                    ((SearchActivity_JO) this.target).adapter.notifyDataSetChanged();
                }
                ((SearchActivity_JO) this.target).recyclerView.setVisibility(0);
                return;
            default:
                // Mode 19 is SearchActivity_Mo and 25 is SearchActivity_MP.
                if (this.mode == 19) {
                    if (str.isEmpty()) {
                        ((SearchActivity_Mo) this.target).resultsView.setVisibility(8);
                        ((SearchActivity_Mo) this.target).emptyView.setVisibility(8);
                        return;
                    }
                    ((SearchActivity_Mo) this.target).results.clear();
                    if (((SearchActivity_Mo) this.target).adapter != null) {
                        ((SearchActivity_Mo) this.target).adapter.notifyDataSetChanged();
                    }
                    ((SearchActivity_Mo) this.target).resultsView.setVisibility(0);
                } else if (this.mode == 25) {
                    if (str.isEmpty()) {
                        ((SearchActivity_MP) this.target).recyclerView.setVisibility(8);
                        ((SearchActivity_MP) this.target).emptyText.setVisibility(8);
                        return;
                    }
                    ((SearchActivity_MP) this.target).items.clear();
                    if (((SearchActivity_MP) this.target).adapter != null) {
                        ((SearchActivity_MP) this.target).adapter.notifyDataSetChanged();
                    }
                    ((SearchActivity_MP) this.target).recyclerView.setVisibility(0);
                } else {
                    if (str.isEmpty()) {
                        ((SearchActivity_PM) this.target).recyclerView.setVisibility(8);
                        ((SearchActivity_PM) this.target).emptyText.setVisibility(8);
                        return;
                    }
                    ((SearchActivity_PM) this.target).results.clear();
                    if (((SearchActivity_PM) this.target).adapter != null) {
                        ((SearchActivity_PM) this.target).adapter.notifyDataSetChanged();
                    }
                    ((SearchActivity_PM) this.target).recyclerView.setVisibility(0);
                }
                return;
        }
    }

    @Override
    public void onVideoFetchFailed() {
        // Only logs under the tag "Error"; the screen is not told and its servers list stays as it
        // was.
        Log.d("Error", "Failed to fetch video");
    }

    @Override
    public void onVideoUrlReady(String str, String str2) {
        // target is cast to Server_Activity_JO whatever mode is. The second argument is logged and
        // fills both the first and last VideoEntry fields, beside the fixed server label and the
        // screen's title, image and details.
        LogHelper.logWithPrefix("Server: سيرفر : VO, Vudeo URL: ", str2, "Vudeo Info");
        ((Server_Activity_JO) this.target).servers.add(new VideoEntry(str2, "سيرفر : VO", ((Server_Activity_JO) this.target).contentTitle, ((Server_Activity_JO) this.target).contentImage, ((Server_Activity_JO) this.target).contentDetails, str2));
        // Called after the add, so whatever it updates already sees the new entry.
        Server_Activity_JO.notifyServersChanged(((Server_Activity_JO) this.target));
    }

    @Override
    public void h(String str) {
        // Starts a new search for str. Modes 1, 3, 9, 11, 19 and 25 reset paging, empty the list,
        // show progress, store query and call loadResults. 13, 15 and the default branch build and
        // enqueue an HTTP request here instead.
        switch (this.mode) {
            case 1:
                ((SearchActivity_CM) this.target).currentPage = 1;
                ((SearchActivity_CM) this.target).totalPages = 1;
                ((SearchActivity_CM) this.target).isLoading = false;
                ((SearchActivity_CM) this.target).isLastPage = false;
                if (((SearchActivity_CM) this.target).adapter != null) {
                    ((SearchActivity_CM) this.target).adapter.notifyDataSetChanged();
                }
                ((SearchActivity_CM) this.target).items.clear();
                ((SearchActivity_CM) this.target).progressBar.setVisibility(0);
                ((SearchActivity_CM) this.target).query = str;
                // loadResults takes only the screen, so query has to be stored on it before this
                // call.
                SearchActivity_CM.loadResults((SearchActivity_CM) this.target);
                return;
            case 3:
                ((SearchActivity_DS) this.target).currentPage = 1;
                ((SearchActivity_DS) this.target).totalPages = 1;
                ((SearchActivity_DS) this.target).isLoading = false;
                ((SearchActivity_DS) this.target).isLastPage = false;
                if (((SearchActivity_DS) this.target).adapter != null) {
                    ((SearchActivity_DS) this.target).adapter.notifyDataSetChanged();
                }
                ((SearchActivity_DS) this.target).items.clear();
                ((SearchActivity_DS) this.target).progressBar.setVisibility(0);
                ((SearchActivity_DS) this.target).query = str;
                SearchActivity_DS.loadResults((SearchActivity_DS) this.target);
                return;
            case 9:
                ((SearchActivity_FO) this.target).page = 1;
                ((SearchActivity_FO) this.target).totalPages = 1;
                ((SearchActivity_FO) this.target).isLoading = false;
                ((SearchActivity_FO) this.target).isLastPage = false;
                if (((SearchActivity_FO) this.target).adapter != null) {
                    ((SearchActivity_FO) this.target).adapter.notifyDataSetChanged();
                }
                ((SearchActivity_FO) this.target).results.clear();
                ((SearchActivity_FO) this.target).progressBar.setVisibility(0);
                ((SearchActivity_FO) this.target).query = str;
                SearchActivity_FO.loadResults((SearchActivity_FO) this.target);
                return;
            case 11:
                ((SearchActivity_FS) this.target).page = 1;
                ((SearchActivity_FS) this.target).totalPages = 1;
                ((SearchActivity_FS) this.target).isLoading = false;
                ((SearchActivity_FS) this.target).isLastPage = false;
                if (((SearchActivity_FS) this.target).adapter != null) {
                    ((SearchActivity_FS) this.target).adapter.notifyDataSetChanged();
                }
                ((SearchActivity_FS) this.target).results.clear();
                ((SearchActivity_FS) this.target).progressBar.setVisibility(0);
                ((SearchActivity_FS) this.target).query = str;
                SearchActivity_FS.loadResults((SearchActivity_FS) this.target);
                return;
            case 13:
                // HB keeps its paging fields unchanged. It hides emptyView and sends one request
                // to baseUrl followed by the path built below.
                if (((SearchActivity_HB) this.target).adapter != null) {
                    ((SearchActivity_HB) this.target).adapter.notifyDataSetChanged();
                }
                ((SearchActivity_HB) this.target).results.clear();
                ((SearchActivity_HB) this.target).progressBar.setVisibility(0);
                ((SearchActivity_HB) this.target).query = str;
                ((SearchActivity_HB) this.target).emptyView.setVisibility(8);
                HttpCall hbClient = new HttpCall(new HttpClientBuilder());
                // The query is appended encoded to the detailUrl extra: extra "/find/" and query
                // "cat" give "/find/cat". A missing extra puts the text "null" in front of the
                // query.
                String hbPath = ((SearchActivity_HB) this.target).getIntent().getStringExtra("detailUrl") + Uri.encode(((SearchActivity_HB) this.target).query);
                // The full URL is baseUrl followed by hbPath: base B with path "/find/cat" gives
                // "B/find/cat".
                HttpRequest hbRequest = new HttpRequest(LogHelper.newRequestBuilder(LogHelper.concat(new StringBuilder(), ((SearchActivity_HB) this.target).baseUrl, hbPath)));
                // enqueue returns at once. The callback receives the screen, a new one-element
                // array starting at 0 made for this search alone, the same client and request
                // objects, and 27.
                hbClient.newCall(hbRequest).enqueue(new ActivityHolder((SearchActivity_HB) this.target, new int[]{0}, hbClient, hbRequest, 27));
                return;
            case 15:
                if (((SearchActivity_JO) this.target).adapter != null) {
                    ((SearchActivity_JO) this.target).adapter.notifyDataSetChanged();
                }
                ((SearchActivity_JO) this.target).results.clear();
                ((SearchActivity_JO) this.target).progressBar.setVisibility(0);
                ((SearchActivity_JO) this.target).query = str;
                ((SearchActivity_JO) this.target).emptyText.setVisibility(8);
                // JO posts a JSON body to baseUrl followed by the detailUrl extra, with the
                // screen's apiKey and appId as headers.
                HttpCall joClient = new HttpCall(new HttpClientBuilder());
                JSONObject params = new JSONObject();
                try {
                    // paramsFormat receives the query through String.format: format "query=%s" and
                    // query "cat" give the body {"params":"query=cat"}. String.format throws
                    // IllegalFormatException on a bad format; that is not a JSONException and is
                    // not caught here.
                    params.put("params", String.format(((SearchActivity_JO) this.target).paramsFormat, ((SearchActivity_JO) this.target).query));
                } catch (JSONException e) {
                    // If put throws, the stack trace is printed and the body goes out as {}
                    // because params stays empty.
                    e.printStackTrace();
                }
                RequestBody jsonBody = RequestBody.create(params.toString(), MediaType.parse("application/json; charset=utf-8"));
                String joUrl = LogHelper.concat(new StringBuilder(), ((SearchActivity_JO) this.target).baseUrl, ((SearchActivity_JO) this.target).getIntent().getStringExtra("detailUrl"));
                HeaderBuilder joRequestBuilder = LogHelper.newRequestBuilder(joUrl);
                joRequestBuilder.addHeader("X-Algolia-API-Key", ((SearchActivity_JO) this.target).apiKey);
                joRequestBuilder.addHeader("X-Algolia-Application-Id", ((SearchActivity_JO) this.target).appId);
                // The method is set to POST with the JSON body built above.
                joRequestBuilder.setMethod("POST", jsonBody);
                // The response is handled by a ScrapeCallback bound to this screen with 9.
                LogHelper.newCall(joRequestBuilder, joClient).enqueue(new app.ads.ScrapeCallback((SearchActivity_JO) this.target, 9));
                return;
            case 19:
                ((SearchActivity_Mo) this.target).page = 1;
                ((SearchActivity_Mo) this.target).loadedCount = 0;
                ((SearchActivity_Mo) this.target).isLoading = false;
                ((SearchActivity_Mo) this.target).isLastPage = false;
                if (((SearchActivity_Mo) this.target).adapter != null) {
                    ((SearchActivity_Mo) this.target).adapter.notifyDataSetChanged();
                }
                ((SearchActivity_Mo) this.target).results.clear();
                ((SearchActivity_Mo) this.target).progressBar.setVisibility(0);
                ((SearchActivity_Mo) this.target).query = str;
                SearchActivity_Mo.loadResults((SearchActivity_Mo) this.target);
                return;
            default:
                // Mode 25 is SearchActivity_MP and follows the same paging reset as mode 1.
                if (this.mode == 25) {
                    ((SearchActivity_MP) this.target).currentPage = 1;
                    ((SearchActivity_MP) this.target).totalPages = 1;
                    ((SearchActivity_MP) this.target).isLoading = false;
                    ((SearchActivity_MP) this.target).isLastPage = false;
                    if (((SearchActivity_MP) this.target).adapter != null) {
                        ((SearchActivity_MP) this.target).adapter.notifyDataSetChanged();
                    }
                    ((SearchActivity_MP) this.target).items.clear();
                    ((SearchActivity_MP) this.target).progressBar.setVisibility(0);
                    ((SearchActivity_MP) this.target).query = str;
                    SearchActivity_MP.loadResults((SearchActivity_MP) this.target);
                    return;
                }
                // Every remaining mode is SearchActivity_PM. Like HB and JO, it leaves paging
                // fields alone and hides emptyText before sending its own request.
                if (((SearchActivity_PM) this.target).adapter != null) {
                    ((SearchActivity_PM) this.target).adapter.notifyDataSetChanged();
                }
                ((SearchActivity_PM) this.target).results.clear();
                ((SearchActivity_PM) this.target).progressBar.setVisibility(0);
                ((SearchActivity_PM) this.target).query = str;
                ((SearchActivity_PM) this.target).emptyText.setVisibility(8);
                // The search request goes through the screen's HTTP proxy.
                HttpClientBuilder pmClientBuilder = NetworkHelper.builderWithProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(((SearchActivity_PM) this.target).proxyHost, Integer.parseInt(((SearchActivity_PM) this.target).proxyPort))));
                // A ScrapeCallback bound to this screen with 16 is passed as the client's
                // authenticator.
                pmClientBuilder.setAuthenticator(new app.ads.ScrapeCallback((SearchActivity_PM) this.target, 16));
                // The interceptor gets 16 too, and buildClient combines it with the builder's
                // existing interceptors to make the client.
                ClientInterceptor interceptor = new ClientInterceptor(16);
                HttpCall pmClient = NetworkHelper.buildClient(pmClientBuilder.interceptors, interceptor, pmClientBuilder);
                // Unlike HB, the URL here is baseUrl plus the detailUrl extra alone; the query
                // travels in the form body.
                String pmUrl = LogHelper.concat(new StringBuilder(), ((SearchActivity_PM) this.target).baseUrl, ((SearchActivity_PM) this.target).getIntent().getStringExtra("detailUrl"));
                FormBodyBuilder formBuilder = new FormBodyBuilder();
                // Two form fields are sent: search holds the query, and type is always "all".
                // Query "cat" sends search=cat and type=all.
                formBuilder.add("search", ((SearchActivity_PM) this.target).query);
                formBuilder.add("type", "all");
                FormBody formBody = formBuilder.build();
                HeaderBuilder headerBuilder = new HeaderBuilder();
                headerBuilder.setUrl(pmUrl);
                headerBuilder.setMethod("POST", formBody);
                // A fixed desktop browser User-Agent is sent with every PM search.
                headerBuilder.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/135.0.0.0 Safari/537.36");
                HttpRequest pmRequest = new HttpRequest(headerBuilder);
                // As in the HB branch, the callback receives a new one-element array starting at
                // 0, the client, the request and 11.
                pmClient.newCall(pmRequest).enqueue(new app.ui.tasks.ScrapeCallback((SearchActivity_PM) this.target, new int[]{0}, pmClient, pmRequest, 11));
                return;
        }
    }

    @Override
    public void onDataLoaded(ApiResponse apiResponse) {
        // Mode 7 posts to Info_Activity_FH, 23 stores the response on MyApplication, and any other
        // mode posts to Info_Activity_PO.
        switch (this.mode) {
            case 7:
                ((Info_Activity_FH) this.target).runOnUiThread(new ActivityRunnable(this, 5, apiResponse));
                return;
            case 23:
                ((MyApplication) this.target).apiResponse = apiResponse;
                return;
            default:
                ((Info_Activity_PO) this.target).runOnUiThread(new PoUpdateRunnable(this, 1, apiResponse));
                return;
        }
    }

    @Override
    public void onError(String str) {
        // Routes errors the same way onConfigLoaded routes configs, with 7, 23 and 28 added. Every
        // runnable posted here is built with this dispatcher and 1, and str is read only by mode
        // 23.
        switch (this.mode) {
            case 0:
                ((Info_Activity_CM) this.target).runOnUiThread(new InfoErrorRunnable(this, 1));
                return;
            case 2:
                ((Info_Activity_DS) this.target).runOnUiThread(new InfoRefreshTask(this, 1));
                return;
            case 4:
                ((Server_Activity_DS) this.target).runOnUiThread(new HideProgressRunnable(this, 1));
                return;
            case 6:
                // When k() returns null the error is dropped, as in the matching branch of
                // onConfigLoaded.
                if (((ServerHostActivity) this.target).k() != null) {
                    ((ServerHostActivity) this.target).k().runOnUiThread(new HostErrorRunnable(this, 1));
                }
                return;
            case 7:
                ((Info_Activity_FH) this.target).runOnUiThread(new FhErrorRunnable(this, 1));
                return;
            case 8:
                ((Info_Activity_FO) this.target).runOnUiThread(new FoErrorRunnable(this, 1));
                return;
            case 10:
                ((Info_Activity_FS) this.target).runOnUiThread(new FsErrorRunnable(this, 1));
                return;
            case 12:
                ((Info_Activity_HB) this.target).runOnUiThread(new HbErrorRunnable(this, 1));
                return;
            case 14:
                ((Info_Activity_JO) this.target).runOnUiThread(new JoErrorRunnable(this, 1));
                return;
            default:
                if (this.mode == 18) {
                    if (((FavoritesFragment) this.target).k() != null) {
                        ((FavoritesFragment) this.target).k().runOnUiThread(new HideViewRunnable(this, 1));
                    }
                    return;
                }
                if (this.mode == 22) {
                    if (((MoHomeFragment) this.target).k() != null) {
                        ((MoHomeFragment) this.target).k().runOnUiThread(new MoErrorRunnable(this, 1));
                    }
                } else if (this.mode == 23) {
                    // Mode 23 passes str to jw.v with a message prefix and the "MyApplication"
                    // label; no screen is touched.
                    jw.v("Error loading data: ", str, "MyApplication");
                } else if (this.mode == 24) {
                    ((Info_Activity_MP) this.target).runOnUiThread(new InfoHideRunnable(this, 1));
                } else if (this.mode == 26) {
                    ((Info_Activity_PM) this.target).runOnUiThread(new PmErrorRunnable(this, 1));
                } else if (this.mode != 28) {
                    ((Server_Activity_PO) this.target).runOnUiThread(new PoServerErrorRunnable(this, 1));
                } else {
                    ((Info_Activity_PO) this.target).runOnUiThread(new PoInfoErrorRunnable(this, 1));
                }
                return;
        }
    }
}
