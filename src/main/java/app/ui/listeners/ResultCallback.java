/*
 * Serves as one shared callback object for many screens. It implements five listener interfaces,
 * and the action code given at construction picks the type that target is cast to and what each
 * callback does. Loaded config, loaded data and errors are not applied here; they are wrapped in
 * per-screen runnables and run on a UI thread. The refresh and search callbacks (onRefresh, d, h,
 * onUrlReceived) change the target's views and lists directly. Each switch sends unlisted action
 * codes to its default branch, so action must match the target's real type or the cast throws
 * ClassCastException.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.e3_2;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.Server_MP.Activity.Info_Activity_MP;
import com.app.cimacloud.Server_MP.Activity.Server_Activity_MP;
import com.app.cimacloud.Server_PM.Activity.Info_Activity_PM;
import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;
import com.app.cimacloud.Server_PO.Activity.Info_Activity_PO;
import com.app.cimacloud.Server_PO.Activity.SearchActivity_PO;
import com.app.cimacloud.Server_RO.Activity.Info_Activity_RO;
import com.app.cimacloud.Server_RO.Activity.SearchActivity_RO;
import com.app.cimacloud.Server_SA.Activity.Info_Activity_SA;
import com.app.cimacloud.Server_SA.Activity.SearchActivity_SA;
import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;
import com.app.cimacloud.Server_SM.Activity.Info_Activity_SM;
import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;
import com.app.cimacloud.Server_SO.Activity.Info_Activity_SO;
import com.app.cimacloud.Server_SO.Activity.SearchActivity_SO;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;
import com.app.cimacloud.Server_SV.Activity.Info_Activity_SV;
import com.app.cimacloud.Server_ZO.Activity.Info_Activity_ZO;
import com.app.cimacloud.Server_ZO.Activity.Server_Activity_ZO;

import app.ads.AppConfig;
import app.ads.ApiResponse;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.callbacks.ActivityTask;
import app.callbacks.PoInfoHideRunnable;
import app.obretec.video.DispatchTask;
import app.dispatch.UiUpdateTask;
import app.dispatch2.ProgressHideTask;
import app.dispatch2.TaskHolder;
import app.handlers.ErrorScreen;
import app.handlers.PromoFragment;
import app.handlers.PromoHideRunnable;
import app.handlers3.RoInfoHideRunnable;
import app.model.VideoLink;
import app.mp.MpHideRunnable;
import app.mp.MpHomeFragment;
import app.mp.MpListFragment;
import app.pm.PmHideRunnable;
import app.dispatch.ListFragment;
import app.pm.PmListFragment;
import refresh.RefreshListener;
import app.scrape.VideoUrlListener;
import app.series.SeriesFragment;
import app.server.callbacks.HideProgressRunnable;
import app.server.callbacks.SaInfoHideRunnable;
import app.server.callbacks2.SmInfoHideRunnable;
import app.server.callbacks2.SmServerHideRunnable;
import app.fragments.FavoritesFragment;
import app.so.FavoritesHideRunnable;
import app.so.SoHomeFragment;
import app.tasks.DelayedHideRunnable;
import app.tasks.HideViewTask;
import app.ui2.FragmentHideRunnable;
import app.ui2.HomeFragment;
import app.ui2.SearchFragment;
import app.util.LogHelper;
import app.video.links.SvInfoHideRunnable;
import app.zo.ZoInfoHideRunnable;
import app.zo.ZoServerHideRunnable;
import ji.c0_2;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/**
 * Both fields are final. The object passes itself as this into the runnables it posts, so they can
 * read target back out of it; InfoHideTask, for one, casts holder.target to Info_Activity_MP.
 */
public final class ResultCallback implements DataLoadListener, ConfigLoadListener, RefreshListener, e3_2, VideoUrlListener {
    /**
     * The codes in use differ by method: onRefresh lists 2, 6, 15, 22 and 25; d and h list 9, 11
     * and 13; onDataLoaded lists 0, 4 and 17. All others fall to each method's default.
     */
    public final int action;
    /**
     * The screen the callbacks act on, held as Object and cast in every branch. Its real type has
     * to agree with action in every method the caller can trigger.
     */
    public final Object target;

    public ResultCallback(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        // Each branch resets a home-style screen before reloading it. Every content section and
        // the error layout are hidden, the progress animation is shown, the backing lists are
        // emptied, and only then is loadHomeData called, so the reload begins from empty lists
        // rather than with the entries already shown.
        switch (this.action) {
            // For MpHomeFragment the reset covers recyclerView2 to recyclerView8, tab texts and
            // dividers 2 to 6, and items plus list1 to list4.
            case 2:
                MpHomeFragment e = (MpHomeFragment) this.target;
                e.previewViewPager.setVisibility(View.GONE);
                e.recyclerView2.setVisibility(View.GONE);
                e.recyclerView3.setVisibility(View.GONE);

                e.recyclerView4.setVisibility(View.GONE);
                e.recyclerView5.setVisibility(View.GONE);
                e.recyclerView6.setVisibility(View.GONE);
                e.recyclerView8.setVisibility(View.GONE);
                e.recyclerView7.setVisibility(View.GONE);

                e.tabText2.setVisibility(View.GONE);
                e.divider2.setVisibility(View.GONE);
                e.tabText3.setVisibility(View.GONE);
                e.divider3.setVisibility(View.GONE);
                e.divider4.setVisibility(View.GONE);
                e.tabText4.setVisibility(View.GONE);
                e.divider5.setVisibility(View.GONE);
                e.tabText5.setVisibility(View.GONE);
                e.divider6.setVisibility(View.GONE);
                e.tabText6.setVisibility(View.GONE);
                e.appBarLayout.setVisibility(View.GONE);
                e.errorLayout.setVisibility(View.GONE);
                e.progressAnimation.setVisibility(View.VISIBLE);
                // The lists are cleared after the views are hidden, so no emptied section is left
                // visible while the new data loads.
                e.items.clear();
                e.list1.clear();
                e.list2.clear();
                e.list3.clear();
                e.list4.clear();
                e.loadHomeData();
                break;
            // For ListFragment the reset is like the MpHomeFragment one, but list5 is also
            // cleared, so six lists are emptied in all.
            case 6:
                ListFragment e2 = (ListFragment) this.target;
                e2.previewViewPager.setVisibility(View.GONE);
                e2.recyclerView2.setVisibility(View.GONE);
                e2.recyclerView3.setVisibility(View.GONE);

                e2.recyclerView4.setVisibility(View.GONE);
                e2.recyclerView5.setVisibility(View.GONE);
                e2.recyclerView7.setVisibility(View.GONE);
                e2.recyclerView8.setVisibility(View.GONE);
                e2.recyclerView6.setVisibility(View.GONE);

                e2.tabText2.setVisibility(View.GONE);
                e2.divider2.setVisibility(View.GONE);
                e2.tabText3.setVisibility(View.GONE);
                e2.divider3.setVisibility(View.GONE);
                e2.divider4.setVisibility(View.GONE);
                e2.tabText4.setVisibility(View.GONE);
                e2.divider5.setVisibility(View.GONE);
                e2.tabText5.setVisibility(View.GONE);
                e2.divider6.setVisibility(View.GONE);
                e2.tabText6.setVisibility(View.GONE);
                e2.appBarLayout.setVisibility(View.GONE);
                e2.errorLayout.setVisibility(View.GONE);
                e2.progressAnimation.setVisibility(View.VISIBLE);
                e2.items.clear();
                e2.list1.clear();
                e2.list2.clear();
                e2.list3.clear();
                e2.list4.clear();
                e2.list5.clear();
                e2.loadHomeData();
                break;
            // For HomeFragment only tab texts and dividers 2 to 5 are hidden, and items plus list1
            // to list4 are cleared.
            case 15:
                HomeFragment h = (HomeFragment) this.target;
                h.previewViewPager.setVisibility(View.GONE);

                h.recyclerView2.setVisibility(View.GONE);
                h.recyclerView3.setVisibility(View.GONE);
                h.recyclerView4.setVisibility(View.GONE);
                h.recyclerView5.setVisibility(View.GONE);
                h.recyclerView6.setVisibility(View.GONE);
                h.recyclerView8.setVisibility(View.GONE);
                h.recyclerView7.setVisibility(View.GONE);

                h.tabText2.setVisibility(View.GONE);
                h.divider2.setVisibility(View.GONE);

                h.tabText3.setVisibility(View.GONE);
                h.divider3.setVisibility(View.GONE);

                h.divider4.setVisibility(View.GONE);
                h.tabText4.setVisibility(View.GONE);
                h.divider5.setVisibility(View.GONE);
                h.tabText5.setVisibility(View.GONE);
                h.appBarLayout.setVisibility(View.GONE);
                h.errorLayout.setVisibility(View.GONE);
                h.progressAnimation.setVisibility(View.VISIBLE);
                h.items.clear();
                h.list1.clear();
                h.list2.clear();
                h.list3.clear();
                h.list4.clear();
                h.loadHomeData();
                break;
            // For SoHomeFragment the reset matches the ListFragment one, including tab 6 and
            // list5.
            case 22:
                SoHomeFragment h3 = (SoHomeFragment) this.target;
                h3.previewViewPager.setVisibility(View.GONE);
                h3.recyclerView2.setVisibility(View.GONE);
                h3.recyclerView3.setVisibility(View.GONE);
                h3.recyclerView4.setVisibility(View.GONE);
                h3.recyclerView5.setVisibility(View.GONE);
                h3.recyclerView6.setVisibility(View.GONE);
                h3.recyclerView8.setVisibility(View.GONE);
                h3.recyclerView7.setVisibility(View.GONE);

                h3.tabText2.setVisibility(View.GONE);
                h3.divider2.setVisibility(View.GONE);
                h3.tabText3.setVisibility(View.GONE);
                h3.divider3.setVisibility(View.GONE);
                h3.divider4.setVisibility(View.GONE);
                h3.tabText4.setVisibility(View.GONE);
                h3.divider5.setVisibility(View.GONE);
                h3.tabText5.setVisibility(View.GONE);
                h3.divider6.setVisibility(View.GONE);
                h3.tabText6.setVisibility(View.GONE);
                h3.appBarLayout.setVisibility(View.GONE);
                h3.errorLayout.setVisibility(View.GONE);
                h3.progressAnimation.setVisibility(View.VISIBLE);
                h3.items.clear();
                h3.list1.clear();
                h3.list2.clear();
                h3.list3.clear();
                h3.list4.clear();
                h3.list5.clear();
                h3.loadHomeData();
                break;
            // For ErrorScreen only tab texts and dividers 2 to 4 are hidden, and items plus list1
            // to list3 are cleared before the reload.
            case 25:
                ErrorScreen g2 = (ErrorScreen) this.target;
                g2.previewViewPager.setVisibility(View.GONE);
                g2.recyclerView2.setVisibility(View.GONE);
                g2.recyclerView3.setVisibility(View.GONE);

                g2.recyclerView4.setVisibility(View.GONE);
                g2.recyclerView7.setVisibility(View.GONE);
                g2.recyclerView5.setVisibility(View.GONE);
                g2.recyclerView6.setVisibility(View.GONE);
                g2.recyclerView8.setVisibility(View.GONE);

                g2.tabText2.setVisibility(View.GONE);
                g2.divider2.setVisibility(View.GONE);
                g2.tabText3.setVisibility(View.GONE);
                g2.divider3.setVisibility(View.GONE);
                g2.divider4.setVisibility(View.GONE);
                g2.tabText4.setVisibility(View.GONE);
                g2.appBarLayout.setVisibility(View.GONE);
                g2.errorLayout.setVisibility(View.GONE);
                g2.progressAnimation.setVisibility(View.VISIBLE);
                g2.items.clear();
                g2.list1.clear();
                g2.list2.clear();
                g2.list3.clear();
                g2.loadHomeData();
                break;
            // Every action other than 2, 6, 15, 22 and 25 lands here, so target must then be a
            // SeriesFragment. Its reset matches the ErrorScreen one: tabs 2 to 4 and items plus
            // list1 to list3.
            default:
                SeriesFragment s = (SeriesFragment) this.target;
                s.previewViewPager.setVisibility(View.GONE);
                s.recyclerView2.setVisibility(View.GONE);
                s.recyclerView3.setVisibility(View.GONE);

                s.recyclerView4.setVisibility(View.GONE);
                s.recyclerView7.setVisibility(View.GONE);
                s.recyclerView5.setVisibility(View.GONE);
                s.recyclerView6.setVisibility(View.GONE);
                s.recyclerView8.setVisibility(View.GONE);

                s.tabText2.setVisibility(View.GONE);
                s.divider2.setVisibility(View.GONE);
                s.tabText3.setVisibility(View.GONE);
                s.divider3.setVisibility(View.GONE);
                s.divider4.setVisibility(View.GONE);
                s.tabText4.setVisibility(View.GONE);
                s.appBarLayout.setVisibility(View.GONE);
                s.errorLayout.setVisibility(View.GONE);
                s.progressAnimation.setVisibility(View.VISIBLE);
                s.items.clear();
                s.list1.clear();
                s.list2.clear();
                s.list3.clear();
                s.loadHomeData();
                break;
        }
    }

    @Override
    public final void onConfigLoaded(AppConfig appConfig) {
        // Hands appConfig to a task object built from this callback and a task code. The task goes
        // through runOnUiThread, so any view work inside it happens on the UI thread even when the
        // config arrives on another thread. Activity targets call runOnUiThread themselves;
        // fragment targets call it on the object returned by k().
        switch (this.action) {
            // Task codes are separate from action codes. Action 1 maps to DispatchTask code 18,
            // action 3 to 21, action 5 to 26 and action 7 to 29.
            case 1:
                ((Server_Activity_MP) this.target).runOnUiThread(new DispatchTask(this, 18, appConfig));
                break;
            case 3:
                ((MpListFragment) this.target).k().runOnUiThread(new DispatchTask(this, 21, appConfig));
                break;
            case 5:
                ((Server_Activity_PM) this.target).runOnUiThread(new DispatchTask(this, 26, appConfig));
                break;
            case 7:
                ((PmListFragment) this.target).k().runOnUiThread(new DispatchTask(this, 29, appConfig));
                break;
            // Actions 8 to 18 use ActivityTask. For example, the PO, RO and SA info screens
            // (actions 8, 10, 12) get task codes 0, 8 and 15.
            case 8:
                ((Info_Activity_PO) this.target).runOnUiThread(new ActivityTask(this, 0, appConfig));
                break;
            case 10:
                ((Info_Activity_RO) this.target).runOnUiThread(new ActivityTask(this, 8, appConfig));
                break;
            case 12:
                ((Info_Activity_SA) this.target).runOnUiThread(new ActivityTask(this, 15, appConfig));
                break;
            case 14:
                ((Server_Activity_SA) this.target).runOnUiThread(new ActivityTask(this, 18, appConfig));
                break;
            case 16:
                ((SearchFragment) this.target).k().runOnUiThread(new ActivityTask(this, 21, appConfig));
                break;
            case 18:
                ((Server_Activity_SM) this.target).runOnUiThread(new ActivityTask(this, 28, appConfig));
                break;
            // Action 19 onward, including the default, uses UiUpdateTask, with task codes 2, 7,
            // 10, 14 and 17.
            case 19:
                ((Info_Activity_SO) this.target).runOnUiThread(new UiUpdateTask(this, 2, appConfig));
                break;
            case 23:
                ((FavoritesFragment) this.target).k().runOnUiThread(new UiUpdateTask(this, 7, appConfig));
                break;
            case 24:
                ((Info_Activity_SV) this.target).runOnUiThread(new UiUpdateTask(this, 10, appConfig));
                break;
            case 26:
                ((PromoFragment) this.target).k().runOnUiThread(new UiUpdateTask(this, 14, appConfig));
                break;
            // Any action not listed above ends here and casts target to Server_Activity_ZO.
            default:
                ((Server_Activity_ZO) this.target).runOnUiThread(new UiUpdateTask(this, 17, appConfig));
                break;
        }
    }

    @Override
    public final void onFetchFailed() {
        // Only a debug log entry is written; no view or list is changed, so the screen stays as it
        // was.
        Log.d("Error", "Failed to fetch video");
    }

    @Override
    public final void d(String str) {
        // Reacts to the search text. Action 9 picks the PO search activity, 11 the RO one and 13
        // the SA one; any other value picks the SO activity.
        switch (this.action) {
            case 9:
                // Empty text hides both the clear button and the suggestion list and returns
                // without touching the result list.
                if (str.isEmpty()) {
                    SearchActivity_PO d = (SearchActivity_PO) this.target;
                    d.clearButton.setVisibility(View.GONE);
                    d.suggestionList.setVisibility(View.GONE);
                    return;
                }
                // Non-empty text empties the result list and shows the clear button; the
                // suggestion list keeps whatever visibility it had.
                SearchActivity_PO d2 = (SearchActivity_PO) this.target;
                d2.results.clear();
                d2.clearButton.setVisibility(View.VISIBLE);
                return;
            case 11:
                if (str.isEmpty()) {
                    SearchActivity_RO d3 = (SearchActivity_RO) this.target;
                    d3.clearButton.setVisibility(View.GONE);
                    d3.suggestionList.setVisibility(View.GONE);
                    return;
                }
                SearchActivity_RO d4 = (SearchActivity_RO) this.target;
                d4.results.clear();
                d4.clearButton.setVisibility(View.VISIBLE);
                return;
            case 13:
                if (str.isEmpty()) {
                    SearchActivity_SA d5 = (SearchActivity_SA) this.target;
                    d5.clearButton.setVisibility(View.GONE);
                    d5.suggestionList.setVisibility(View.GONE);
                    return;
                }
                SearchActivity_SA d6 = (SearchActivity_SA) this.target;
                d6.results.clear();
                d6.clearButton.setVisibility(View.VISIBLE);
                return;
            default:
                if (str.isEmpty()) {
                    SearchActivity_SO d7 = (SearchActivity_SO) this.target;
                    d7.clearButton.setVisibility(View.GONE);
                    d7.suggestionList.setVisibility(View.GONE);
                    return;
                }
                // SearchActivity_SO keeps its results in items, so that list is cleared in this
                // branch.
                SearchActivity_SO d8 = (SearchActivity_SO) this.target;
                d8.items.clear();
                d8.clearButton.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public final void onUrlReceived(String str, String str2) {

        // Only the second argument is used: it is logged, then stored as both the first and the
        // last VideoLink argument.
        LogHelper.logValue("Server: سيرفر : VO, Vudeo URL: ", str2, "Vudeo Info");
        // action is not checked here, so target must be a Server_Activity_SO whenever this
        // callback fires.
        Server_Activity_SO v = (Server_Activity_SO) this.target;
        // The new link carries a fixed server label plus the activity's episodes, title and
        // detailUrl, and is appended to items, so each call adds exactly one entry.
        v.items.add(new VideoLink(str2, "سيرفر : VO", v.episodes, v.title, v.detailUrl, str2));
        // Called after the add, so it receives the activity with the new entry already in items.
        Server_Activity_SO.postUiUpdate(v);
    }

    @Override
    public final void h(String str) {
        // Starts a new search for str. The PO, RO and SA branches reset paging state, empty their
        // results and call their static performSearch. The SO branch builds and enqueues its own
        // request instead.
        switch (this.action) {
            case 9:
                SearchActivity_PO d = (SearchActivity_PO) this.target;

                // A new query starts paging over: counters go back to their first values and both
                // flags are cleared, so the state of the previous query does not carry into the
                // new one.
                d.currentPage = 1;
                d.pageIndex = 1;
                d.isLoading = false;
                d.isLastPage = false;
                RecyclerView.Adapter adapter = d.adapter;
                // The null check lets this branch run while adapter is still null; in that case
                // the notify is simply skipped.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                d.results.clear();

                d.progressBar.setVisibility(View.VISIBLE);
                // query is set before performSearch because that method is given only the activity
                // and must read the new text from it.
                d.query = str;
                SearchActivity_PO.performSearch(d);
                return;
            case 11:
                SearchActivity_RO e = (SearchActivity_RO) this.target;

                e.currentPage = 1;
                // The RO screen starts pageIndex at 0, while PO and SA start it at 1; currentPage
                // starts at 1 in all three.
                e.pageIndex = 0;
                e.isLoading = false;
                e.isLastPage = false;
                RecyclerView.Adapter adapter2 = e.adapter;
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
                e.results.clear();

                e.progressBar.setVisibility(View.VISIBLE);
                e.query = str;
                SearchActivity_RO.performSearch(e);
                return;
            case 13:
                SearchActivity_SA k = (SearchActivity_SA) this.target;

                k.currentPage = 1;
                k.pageIndex = 1;
                k.isLoading = false;
                k.isLastPage = false;
                RecyclerView.Adapter adapter3 = k.adapter;
                if (adapter3 != null) {
                    adapter3.notifyDataSetChanged();
                }
                k.results.clear();

                k.progressBar.setVisibility(View.VISIBLE);
                k.query = str;
                SearchActivity_SA.performSearch(k);
                return;
            default:
                // This branch resets no paging counters. It empties items, shows progress, records
                // the query and sends one request itself.
                SearchActivity_SO v = (SearchActivity_SO) this.target;
                RecyclerView.Adapter adapter4 = v.adapter;
                if (adapter4 != null) {
                    adapter4.notifyDataSetChanged();
                }
                v.items.clear();

                v.progressBar.setVisibility(View.VISIBLE);
                v.query = str;
                // Only this branch hides the suggestion list when a search is submitted.
                v.suggestionList.setVisibility(View.GONE);
                final c0_2 httpClientBuilder = new c0_2();
                final d0_2 httpCall = new d0_2(httpClientBuilder);
                // detailUrl comes from the launching Intent. If the extra is missing,
                // getStringExtra returns null and the concatenation below inserts the text "null"
                // into the URL.
                final String stringExtra = v.getIntent().getStringExtra("detailUrl");
                // baseUrl, the detailUrl extra, the query and urlSuffix are joined in that order
                // with no separators or encoding added. For example, "B", "/s?q=", "cat" and
                // "&p=1" give "B/s?q=cat&p=1".
                final f0_2 headerBuilder = LogHelper.newRequestBuilder(v.baseUrl + stringExtra + v.query + v.urlSuffix);
                final g0_2 httpRequest = new g0_2(headerBuilder);
                // A one-element array lets TaskHolder change this counter through the shared
                // reference; it starts at 0.
                final int[] suggestPage = {0};
                // The activity, the counter, httpCall and httpRequest are passed together, so
                // TaskHolder works with the same objects that sent this request.
                httpCall.a(httpRequest).enqueue(new TaskHolder(v, suggestPage, httpCall, httpRequest, 0));
                return;
        }
    }

    @Override
    public final void onDataLoaded(ApiResponse apiResponse) {
        // Hands apiResponse to the UI thread in the same way onConfigLoaded does. Action 0 (MP
        // info), 4 (PM info) and 17 (SM info) get task codes 17, 25 and 27.
        switch (this.action) {
            case 0:
                ((Info_Activity_MP) this.target).runOnUiThread(new DispatchTask(this, 17, apiResponse));
                break;
            case 4:
                ((Info_Activity_PM) this.target).runOnUiThread(new DispatchTask(this, 25, apiResponse));
                break;
            case 17:
                ((Info_Activity_SM) this.target).runOnUiThread(new ActivityTask(this, 27, apiResponse));
                break;
            // Info_Activity_ZO uses action 28 in onError. That value is not listed here, so it
            // reaches this default, which casts to the same type and uses UiUpdateTask code 16.
            default:
                ((Info_Activity_ZO) this.target).runOnUiThread(new UiUpdateTask(this, 16, apiResponse));
                break;
        }
    }

    @Override
    public final void onError(String str) {
        // Each failure is passed on as a per-screen hide runnable built with this callback and
        // action 1 and run on the UI thread. The error text in str is never read.
        switch (this.action) {
            case 0:
                ((Info_Activity_MP) this.target).runOnUiThread(new InfoHideTask(this, 1));
                break;
            case 1:
                ((Server_Activity_MP) this.target).runOnUiThread(new ServerHideRunnable(this, 1));
                break;
            case 3:
                MpListFragment k = (MpListFragment) this.target;
                // Fragment targets post only when k() returns non-null. When it returns null the
                // error is dropped and nothing on screen changes; the same holds for actions 7,
                // 16, 23 and 26.
                if (k.k() != null) {
                    k.k().runOnUiThread(new MpHideRunnable(this, 1));
                    break;
                }
                break;
            case 4:
                ((Info_Activity_PM) this.target).runOnUiThread(new HideViewTask(this, 1));
                break;
            case 5:
                ((Server_Activity_PM) this.target).runOnUiThread(new DelayedHideRunnable(this, 1));
                break;
            case 7:
                PmListFragment l2 = (PmListFragment) this.target;
                if (l2.k() != null) {
                    l2.k().runOnUiThread(new PmHideRunnable(this, 1));
                    break;
                }
                break;
            case 8:
                ((Info_Activity_PO) this.target).runOnUiThread(new PoInfoHideRunnable(this, 1));
                break;
            case 10:
                ((Info_Activity_RO) this.target).runOnUiThread(new RoInfoHideRunnable(this, 1));
                break;
            case 12:
                ((Info_Activity_SA) this.target).runOnUiThread(new SaInfoHideRunnable(this, 1));
                break;
            case 14:
                ((Server_Activity_SA) this.target).runOnUiThread(new HideProgressRunnable(this, 1));
                break;
            case 16:
                SearchFragment s = (SearchFragment) this.target;
                if (s.k() != null) {
                    s.k().runOnUiThread(new FragmentHideRunnable(this, 1));
                    break;
                }
                break;
            case 17:
                ((Info_Activity_SM) this.target).runOnUiThread(new SmInfoHideRunnable(this, 1));
                break;
            case 18:
                ((Server_Activity_SM) this.target).runOnUiThread(new SmServerHideRunnable(this, 1));
                break;
            case 19:
                ((Info_Activity_SO) this.target).runOnUiThread(new ProgressHideTask(this, 1));
                break;
            case 23:
                FavoritesFragment f = (FavoritesFragment) this.target;
                if (f.k() != null) {
                    f.k().runOnUiThread(new FavoritesHideRunnable(this, 1));
                    break;
                }
                break;
            case 24:
                ((Info_Activity_SV) this.target).runOnUiThread(new SvInfoHideRunnable(this, 1));
                break;
            case 26:
                PromoFragment p = (PromoFragment) this.target;
                if (p.k() != null) {
                    p.k().runOnUiThread(new PromoHideRunnable(this, 1));
                    break;
                }
                break;
            case 28:
                ((Info_Activity_ZO) this.target).runOnUiThread(new ZoInfoHideRunnable(this, 1));
                break;
            // Any action not listed above lands here and casts target to Server_Activity_ZO.
            default:
                ((Server_Activity_ZO) this.target).runOnUiThread(new ZoServerHideRunnable(this, 1));
                break;
        }
    }
}
