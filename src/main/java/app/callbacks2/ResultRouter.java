/*
 * Lets one object act as the callback for many screens and for the application: it implements the
 * refresh, config, data, error, video-link, JSON-response and search-query listener interfaces,
 * and target holds the component it works on. In each callback, the tag fixed at construction
 * picks the cast for target and the next step. Config, data and error callbacks move work onto the
 * main thread by posting a task that receives this router back; fragment targets are first checked
 * for an attached activity. Refresh rebuilds a home screen from empty lists, onResponse fills a
 * trailer list, and d and h drive SearchActivity_FH.
 */
package app.callbacks2;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.widget.e3_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TrailerAdapter;
import app.ads.AppConfig;
import app.ads.ApiResponse;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.detail.async.HideAndReloadTask;
import app.detail.async.HideProgressTask;
import callback.TrailersFragment;
import app.callbacks3.ActivityRunnable;
import app.callbacks3.InfoHideTask;
import app.detail.TaskRunnable;
import app.handlers2.FragmentConstantsI;
import handlers2.HbErrorTask;
import items.VideoItem;
import model.Trailer;
import network.ResponseListener;
import refresh.RefreshListener;
import scrape.VideoLinkCallback;
import server.FsInfoErrorTask;
import server.FsServerErrorTask;
import servercm.CmErrorTask;


import serverfo.FoInfoErrorTask;
import serverfo.FoServerErrorTask;
import serverfs.ActivityHolderE;
import app.collection.FragmentConstantsE;
import serverfs.FsErrorTask;
import serverhb.HbInfoErrorTask;
import serverhb.HbServerErrorTask;
import serverjo.ActivityHolderM;
import app.fragments.FragmentConstantsM;
import serverjo.JoErrorTask;
import servers.ServerLink;
import app.shows.ActivityHost;
import app.shows.DramaServerFragment;
import shows.DsErrorTask;
import app.task.ActionRunnable;
import app.ui.tasks.UiUpdateRunnable;
import ui.FoErrorTask;
import app.ui.FragmentConstants;
import app.ui.SearchFragment;
import app.util.LogHelper;
import app.obretec.video.DispatchTask;
import app.obretec.video.HideProgressRunnable;
import video.JoInfoErrorTask;
import videoserver.RequestCallback;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import com.app.cimacloud.Server_CM.Activity.Info_Activity_CM;
import com.app.cimacloud.Server_CM.Activity.Server_Activity_CM;
import com.app.cimacloud.Server_DS.Activity.Info_Activity_DS;
import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;
import com.app.cimacloud.Server_FH.Activity.Info_Activity_FH;
import com.app.cimacloud.Server_FH.Activity.SearchActivity_FH;
import com.app.cimacloud.Server_FO.Activity.Info_Activity_FO;
import com.app.cimacloud.Server_FO.Activity.Server_Activity_FO;
import com.app.cimacloud.Server_FS.Activity.Info_Activity_FS;
import com.app.cimacloud.Server_FS.Activity.Server_Activity_FS;
import com.app.cimacloud.Server_HB.Activity.Info_Activity_HB;
import com.app.cimacloud.Server_HB.Activity.Server_Activity_HB;
import com.app.cimacloud.Server_JO.Activity.Info_Activity_JO;
import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;
import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;
import com.app.cimacloud.Server_MO.MyApplication;
import com.applovin.impl.jw;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Shared callback; tag selects which screen target belongs to.
public final class ResultRouter implements VideoLinkCallback, ResponseListener, ConfigLoadListener, DataLoadListener, e3_2, RefreshListener {
    /**
     * Must be paired with a target of the type each callback casts to for that tag. A mismatched
     * pair fails with ClassCastException only when a callback that handles that tag runs, not at
     * construction.
     */
    public final int tag;
    /**
     * Declared as ComponentCallbacks so that activities, fragments and MyApplication can all be
     * held; every use casts it to the concrete type chosen by tag.
     */
    public final ComponentCallbacks target;

    /**
     * Tags are shared across the callbacks, so one value must suit every callback the object is
     * registered for. For example, tag 25 reaches the default branch of onDataLoaded and case 25
     * of onError, and both cast target to Info_Activity_JO.
     */
    public ResultRouter(ComponentCallbacks target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Each branch hides every section and row view of a home screen (8 is View.GONE) and hides its
     * error view. It then shows its loading indicator (0 is View.VISIBLE), empties its item lists
     * and calls loadHome, so the new load starts with only the indicator on screen.
     */
    @Override
    public final void onRefresh() {
        int tag = this.tag;
        ComponentCallbacks target = this.target;
        switch (tag) {
            // Tags 1 and 5 both cast target to ActivityHost but reset different fields. Only tag 5
            // hides the tenth and eleventh rows, clears a sixth list, and shows progressBar rather
            // than loadingView.
            case 1:
                ActivityHost cmHome = (ActivityHost) target;
                cmHome.firstSection.setVisibility(8);
                cmHome.secondSection.setVisibility(8);
                cmHome.thirdSection.setVisibility(8);
                cmHome.fourthSection.setVisibility(8);
                cmHome.fifthSection.setVisibility(8);
                cmHome.seventhSection.setVisibility(8);
                cmHome.eighthSection.setVisibility(8);
                cmHome.sixthSection.setVisibility(8);
                cmHome.sixthRow.setVisibility(8);
                cmHome.secondRow.setVisibility(8);
                cmHome.seventhRow.setVisibility(8);
                cmHome.thirdRow.setVisibility(8);
                cmHome.fourthRow.setVisibility(8);
                cmHome.eighthRow.setVisibility(8);
                cmHome.fifthRow.setVisibility(8);
                cmHome.ninthRow.setVisibility(8);
                cmHome.firstRow.setVisibility(8);
                cmHome.errorLayout.setVisibility(8);
                cmHome.loadingView.setVisibility(0);
                // The lists are emptied before loadHome is called, so whatever that load adds
                // starts from empty lists.
                cmHome.firstList.clear();
                cmHome.secondList.clear();
                cmHome.thirdList.clear();
                cmHome.fourthList.clear();
                cmHome.fifthList.clear();
                cmHome.loadHome();
                return;
            case 5:
                ActivityHost activityHost = (ActivityHost) target;
                activityHost.firstSection.setVisibility(8);
                activityHost.secondSection.setVisibility(8);
                activityHost.thirdSection.setVisibility(8);
                activityHost.fourthSection.setVisibility(8);
                activityHost.fifthSection.setVisibility(8);
                activityHost.seventhSection.setVisibility(8);
                activityHost.sixthSection.setVisibility(8);
                activityHost.eighthSection.setVisibility(8);
                activityHost.seventhRow.setVisibility(8);
                activityHost.secondRow.setVisibility(8);
                activityHost.eighthRow.setVisibility(8);
                activityHost.thirdRow.setVisibility(8);
                activityHost.fourthRow.setVisibility(8);
                activityHost.ninthRow.setVisibility(8);
                activityHost.fifthRow.setVisibility(8);
                activityHost.tenthRow.setVisibility(8);
                activityHost.sixthRow.setVisibility(8);
                activityHost.eleventhRow.setVisibility(8);
                activityHost.firstRow.setVisibility(8);
                activityHost.errorLayout.setVisibility(8);
                activityHost.progressBar.setVisibility(0);
                activityHost.firstListItems.clear();
                activityHost.secondListItems.clear();
                activityHost.thirdListItems.clear();
                activityHost.fourthListItems.clear();
                activityHost.fifthListItems.clear();
                activityHost.sixthListItems.clear();
                activityHost.loadHome();
                return;
            // Tag 11 resets a FragmentConstants screen whose four lists are latestVideos,
            // shuffledTitles, recentVideos and popularVideos rather than numbered lists.
            case 11:
                FragmentConstants fragmentConstants = (FragmentConstants) target;
                fragmentConstants.firstSection.setVisibility(8);
                fragmentConstants.secondSection.setVisibility(8);
                fragmentConstants.thirdSection.setVisibility(8);
                fragmentConstants.fourthSection.setVisibility(8);
                fragmentConstants.seventhSection.setVisibility(8);
                fragmentConstants.fifthSection.setVisibility(8);
                fragmentConstants.sixthSection.setVisibility(8);
                fragmentConstants.eighthSection.setVisibility(8);
                fragmentConstants.fifthRow.setVisibility(8);
                fragmentConstants.secondRow.setVisibility(8);
                fragmentConstants.sixthRow.setVisibility(8);
                fragmentConstants.thirdRow.setVisibility(8);
                fragmentConstants.fourthRow.setVisibility(8);
                fragmentConstants.seventhRow.setVisibility(8);
                fragmentConstants.firstRow.setVisibility(8);
                fragmentConstants.errorContainer.setVisibility(8);
                fragmentConstants.loadingView.setVisibility(0);
                fragmentConstants.latestVideos.clear();
                fragmentConstants.shuffledTitles.clear();
                fragmentConstants.recentVideos.clear();
                fragmentConstants.popularVideos.clear();
                fragmentConstants.loadHome();
                return;
            // Tag 15 resets a FragmentConstantsE screen: eight sections, seven rows, its error
            // view and four lists.
            case 15:
                FragmentConstantsE fragmentConstantsE = (FragmentConstantsE) target;
                fragmentConstantsE.firstSection.setVisibility(8);
                fragmentConstantsE.secondSection.setVisibility(8);
                fragmentConstantsE.thirdSection.setVisibility(8);
                fragmentConstantsE.fourthSection.setVisibility(8);
                fragmentConstantsE.seventhSection.setVisibility(8);
                fragmentConstantsE.fifthSection.setVisibility(8);
                fragmentConstantsE.sixthSection.setVisibility(8);
                fragmentConstantsE.eighthSection.setVisibility(8);
                fragmentConstantsE.fifthRow.setVisibility(8);
                fragmentConstantsE.secondRow.setVisibility(8);
                fragmentConstantsE.sixthRow.setVisibility(8);
                fragmentConstantsE.thirdRow.setVisibility(8);
                fragmentConstantsE.fourthRow.setVisibility(8);
                fragmentConstantsE.seventhRow.setVisibility(8);
                fragmentConstantsE.firstRow.setVisibility(8);
                fragmentConstantsE.errorLayout.setVisibility(8);
                fragmentConstantsE.loadingView.setVisibility(0);
                fragmentConstantsE.firstList.clear();
                fragmentConstantsE.secondList.clear();
                fragmentConstantsE.thirdList.clear();
                fragmentConstantsE.fourthList.clear();
                fragmentConstantsE.loadHome();
                return;
            // Tag 19 resets a FragmentConstantsI screen, which has eleven rows to hide and six
            // lists to clear.
            case 19:
                FragmentConstantsI fragmentConstantsI = (FragmentConstantsI) target;
                fragmentConstantsI.firstSection.setVisibility(8);
                fragmentConstantsI.secondSection.setVisibility(8);
                fragmentConstantsI.thirdSection.setVisibility(8);
                fragmentConstantsI.fourthSection.setVisibility(8);
                fragmentConstantsI.fifthSection.setVisibility(8);
                fragmentConstantsI.seventhSection.setVisibility(8);
                fragmentConstantsI.sixthSection.setVisibility(8);
                fragmentConstantsI.eighthSection.setVisibility(8);
                fragmentConstantsI.seventhRow.setVisibility(8);
                fragmentConstantsI.secondRow.setVisibility(8);
                fragmentConstantsI.eighthRow.setVisibility(8);
                fragmentConstantsI.thirdRow.setVisibility(8);
                fragmentConstantsI.fourthRow.setVisibility(8);
                fragmentConstantsI.ninthRow.setVisibility(8);
                fragmentConstantsI.fifthRow.setVisibility(8);
                fragmentConstantsI.tenthRow.setVisibility(8);
                fragmentConstantsI.sixthRow.setVisibility(8);
                fragmentConstantsI.eleventhRow.setVisibility(8);
                fragmentConstantsI.firstRow.setVisibility(8);
                fragmentConstantsI.errorLayout.setVisibility(8);
                fragmentConstantsI.loadingView.setVisibility(0);
                fragmentConstantsI.firstList.clear();
                fragmentConstantsI.secondList.clear();
                fragmentConstantsI.thirdList.clear();
                fragmentConstantsI.fourthList.clear();
                fragmentConstantsI.fifthList.clear();
                fragmentConstantsI.sixthList.clear();
                fragmentConstantsI.loadHome();
                return;
            // Every tag not listed above lands here and casts target to FragmentConstantsM. A
            // router registered for refresh with any other tag therefore fails unless its target
            // is that type.
            default:
                FragmentConstantsM fragmentConstantsM = (FragmentConstantsM) target;
                fragmentConstantsM.firstSection.setVisibility(8);
                fragmentConstantsM.secondSection.setVisibility(8);
                fragmentConstantsM.thirdSection.setVisibility(8);
                fragmentConstantsM.fourthSection.setVisibility(8);
                fragmentConstantsM.fifthSection.setVisibility(8);
                fragmentConstantsM.seventhSection.setVisibility(8);
                fragmentConstantsM.eighthSection.setVisibility(8);
                fragmentConstantsM.sixthSection.setVisibility(8);
                fragmentConstantsM.sixthRow.setVisibility(8);
                fragmentConstantsM.secondRow.setVisibility(8);
                fragmentConstantsM.seventhRow.setVisibility(8);
                fragmentConstantsM.thirdRow.setVisibility(8);
                fragmentConstantsM.fourthRow.setVisibility(8);
                fragmentConstantsM.eighthRow.setVisibility(8);
                fragmentConstantsM.fifthRow.setVisibility(8);
                fragmentConstantsM.ninthRow.setVisibility(8);
                fragmentConstantsM.firstRow.setVisibility(8);
                fragmentConstantsM.errorLayout.setVisibility(8);
                fragmentConstantsM.loadingView.setVisibility(0);
                fragmentConstantsM.firstList.clear();
                fragmentConstantsM.secondList.clear();
                fragmentConstantsM.thirdList.clear();
                fragmentConstantsM.fourthList.clear();
                fragmentConstantsM.fifthList.clear();
                fragmentConstantsM.loadHome();
                return;
        }
    }

    /**
     * Runs the screen's config step on the main thread. Activity targets call runOnUiThread
     * directly. Fragment targets go through getActivity(), and the step is dropped when the
     * fragment has no activity. Each posted task gets this router, a number and the loaded config.
     */
    @Override
    public final void onConfigLoaded(AppConfig appConfig) {
        int tag = this.tag;
        ComponentCallbacks target = this.target;
        switch (tag) {
            case 2:
                // A fragment without an activity has nowhere to post the task, so the loaded
                // config is ignored for it.
                if (((ActivityHost) target).getActivity() != null) {
                    ((ActivityHost) target).getActivity().runOnUiThread(new ActionRunnable(this, 19, appConfig));
                }
                return;
            case 4:
                ((Server_Activity_CM) target).runOnUiThread(new ActionRunnable(this, 23, appConfig));
                return;
            case 6:
                if (((DramaServerFragment) target).getActivity() != null) {
                    ((DramaServerFragment) target).getActivity().runOnUiThread(new ActionRunnable(this, 26, appConfig));
                }
                return;
            case 9:
                ((Info_Activity_FH) target).runOnUiThread(new ActivityRunnable(this, 4, appConfig));
                return;
            case 12:
                if (((SearchFragment) target).getActivity() != null) {
                    ((SearchFragment) target).getActivity().runOnUiThread(new ActivityRunnable(this, 9, appConfig));
                }
                return;
            case 14:
                ((Server_Activity_FO) target).runOnUiThread(new ActivityRunnable(this, 12, appConfig));
                return;
            case 16:
                if (((ActivityHolderE) target).getActivity() != null) {
                    ((ActivityHolderE) target).getActivity().runOnUiThread(new ActivityRunnable(this, 15, appConfig));
                }
                return;
            case 18:
                ((Server_Activity_FS) target).runOnUiThread(new ActivityRunnable(this, 19, appConfig));
                return;
            case 20:
                if (((app.handlers2.SearchFragment) target).getActivity() != null) {
                    ((app.handlers2.SearchFragment) target).getActivity().runOnUiThread(new ActivityRunnable(this, 21, appConfig));
                }
                return;
            case 22:
                ((Server_Activity_HB) target).runOnUiThread(new ActivityRunnable(this, 25, appConfig));
                return;
            case 24:
                if (((ActivityHolderM) target).getActivity() != null) {
                    ((ActivityHolderM) target).getActivity().runOnUiThread(new ActivityRunnable(this, 28, appConfig));
                }
                return;
            // Tags 26 and 27 post DispatchTask rather than ActionRunnable or ActivityRunnable.
            // onError handles the same two targets with HideProgressRunnable and TaskRunnable.
            case 26:
                ((Server_Activity_JO) target).runOnUiThread(new DispatchTask(this, 3, appConfig));
                return;
            case 27:
                ((VideoPlayerActivity) target).runOnUiThread(new DispatchTask(this, 9, appConfig));
                return;
            // The default covers the application object, which has no runOnUiThread. The config is
            // first stored on MyApplication, and only then is a UiUpdateRunnable posted to a
            // Handler on the main looper, so the field is assigned before the post.
            default:
                ((MyApplication) target).config = appConfig;
                new Handler(Looper.getMainLooper()).post(new UiUpdateRunnable(this, 2));
                return;
        }
    }

    /**
     * Both branches log the same fixed message; the tag changes nothing here, and no screen is
     * updated.
     */
    @Override
    public final void onFailure() {
        switch (tag) {
            case 0:
                Log.d("Error", "Failed to fetch video");
                return;
            default:
                Log.d("Error", "Failed to fetch video");
                return;
        }
    }

    /**
     * Expects a JSONArray and builds one Trailer per element from its title, img, date, story and
     * trailler keys, appending each to the TrailersFragment's trailers list; a non-array argument
     * throws ClassCastException. When the index reaches the array length, the fragment's progress
     * bar is hidden and its RecyclerView gets a TrailerAdapter over the list plus a
     * LinearLayoutManager.
     */
    @Override
    public final void onResponse(Object obj) {
        JSONArray jsonArray = (JSONArray) obj;
        int i = 0;
        // The loop exits only through the else branch, which runs once after the last element. For
        // an empty array it runs at once and binds whatever trailers already holds.
        while (true) {
            int length = jsonArray.length();
            ComponentCallbacks componentCallbacks = this.target;
            if (i < length) {
                try {
                    // The trailer is added only after all five reads succeed. An element with a
                    // missing key, or one that is not an object, is logged and skipped: with three
                    // elements where the second lacks story, two trailers are added.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Trailer trailer = new Trailer();
                    trailer.title = jsonObject.getString("title");
                    trailer.image = jsonObject.getString("img");
                    trailer.date = jsonObject.getString("date");
                    trailer.story = jsonObject.getString("story");
                    trailer.trailerUrl = jsonObject.getString("trailler");
                    ((TrailersFragment) componentCallbacks).trailers.add(trailer);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                i++;
            } else {
                TrailersFragment fragment = (TrailersFragment) componentCallbacks;
                fragment.progressBar.setVisibility(8);
                // The list is not emptied in this method, so trailers from an earlier response
                // stay in front of the new ones.
                ArrayList trailers = fragment.trailers;
                Context context = fragment.m();
                TrailerAdapter trailerAdapter = new TrailerAdapter(context, trailers);
                fragment.recyclerView.setAdapter(trailerAdapter);
                RecyclerView recyclerView = fragment.recyclerView;
                fragment.m();
                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.m()));
                return;
            }
        }
    }

    /**
     * An empty string hides the clear button and results. Any other text empties the results,
     * notifies their adapter and shows the clear button. A null string throws NullPointerException.
     */
    @Override
    public final void d(String str) {
        boolean isEmpty = str.isEmpty();
        ComponentCallbacks componentCallbacks = this.target;
        if (isEmpty) {
            SearchActivity_FH searchActivity = (SearchActivity_FH) componentCallbacks;
            searchActivity.clearButton.setVisibility(8);
            searchActivity.resultsLayout.setVisibility(8);
            return;
        }
        // The results list is emptied before its adapter is notified, so the notified adapter sees
        // an empty list; a null adapter is skipped.
        SearchActivity_FH searchActivity2 = (SearchActivity_FH) componentCallbacks;
        searchActivity2.results.clear();
        RecyclerView.Adapter adapter = searchActivity2.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        searchActivity2.clearButton.setVisibility(0);
    }

    /**
     * The name argument is not used: each entry gets the same fixed server label. The found url
     * fills both the first and the last constructor arguments, while title, item name and detail
     * url come from the activity.
     */
    @Override
    public final void onLinkFound(String name, String url) {
        int tag = this.tag;
        ComponentCallbacks target = this.target;
        switch (tag) {
            // Tag 0 adds a ServerLink to Server_Activity_BO and refreshes it through the static
            // refreshUi. Every other tag treats target as Server_Activity_DS and adds a VideoItem
            // instead.
            case 0:
                LogHelper.logConcat("Server: سيرفر : VO, Vudeo URL: ", url, "Vudeo Info");
                Server_Activity_BO boActivity = (Server_Activity_BO) target;
                boActivity.serverItems.add(new ServerLink(url, "سيرفر : VO", boActivity.episodeTitle, boActivity.itemName, boActivity.detailUrl, url));
                Server_Activity_BO.refreshUi(boActivity);
                return;
            default:
                LogHelper.logConcat("Server: سيرفر : VO, Vudeo URL: ", url, "Vudeo Info");
                Server_Activity_DS dsActivity = (Server_Activity_DS) target;
                dsActivity.items.add(new VideoItem(url, "سيرفر : VO", dsActivity.episodeTitle, dsActivity.itemName, dsActivity.detailUrl, url));
                dsActivity.refreshUi();
                return;
        }
    }

    /**
     * Starts a new search on SearchActivity_FH. Both page counters go back to 1 and the loading
     * and last-page flags are cleared, so paging restarts. The results are emptied, the progress
     * bar is shown and the query is stored before a source is searched.
     */
    @Override
    public final void h(String str) {
        SearchActivity_FH searchActivity = (SearchActivity_FH) this.target;
        searchActivity.currentPage = 1;
        searchActivity.currentPageAlt = 1;
        searchActivity.isLoading = false;
        searchActivity.isLastPage = false;
        RecyclerView.Adapter adapter = searchActivity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        searchActivity.results.clear();
        searchActivity.progressBar.setVisibility(0);
        // The query is set before the helpers are called; they are passed only the activity.
        searchActivity.query = str;
        // sourceMode is tested for "1" first, so a mode containing both, such as "12", searches
        // only the first source. A mode containing neither leaves the progress bar showing and
        // starts no search here.
        if (searchActivity.sourceMode.contains("1")) {
            SearchActivity_FH.searchFirstSource(searchActivity);
        } else if (searchActivity.sourceMode.contains("2")) {
            SearchActivity_FH.searchSecondSource(searchActivity);
        }
    }

    /**
     * Every target here is an activity, so the task is posted with runOnUiThread without an attach
     * check. Tags 3, 7, 13, 17 and 21 name their info activities, and every other tag, such as 25,
     * is cast to Info_Activity_JO.
     */
    @Override
    public final void onDataLoaded(ApiResponse apiResponse) {
        int tag = this.tag;
        ComponentCallbacks target = this.target;
        switch (tag) {
            case 3:
                ((Info_Activity_CM) target).runOnUiThread(new ActionRunnable(this, 22, apiResponse));
                return;
            case 7:
                ((Info_Activity_DS) target).runOnUiThread(new ActionRunnable(this, 28, apiResponse));
                return;
            case 13:
                ((Info_Activity_FO) target).runOnUiThread(new ActivityRunnable(this, 11, apiResponse));
                return;
            case 17:
                ((Info_Activity_FS) target).runOnUiThread(new ActivityRunnable(this, 18, apiResponse));
                return;
            case 21:
                ((Info_Activity_HB) target).runOnUiThread(new ActivityRunnable(this, 24, apiResponse));
                return;
            default:
                ((Info_Activity_JO) target).runOnUiThread(new DispatchTask(this, 2, apiResponse));
                return;
        }
    }

    /**
     * Posts each screen's own error task to the main thread, each built with this router and the
     * number 1. Fragment tags (2, 6, 12, 16, 20, 24) post only when getActivity() is non-null. The
     * message str is passed on only for tag 27, to the VideoPlayerActivity task.
     */
    @Override
    public final void onError(String str) {
        int tag = this.tag;
        ComponentCallbacks target = this.target;
        switch (tag) {
            // Tag 2 casts to ActivityHost, as in onConfigLoaded, so one router serves both the
            // config path and the error path of that fragment.
            case 2:
                Fragment cmFragment = (ActivityHost) target;
                if (cmFragment.getActivity() != null) {
                    cmFragment.getActivity().runOnUiThread(new CmErrorTask(this, 1));
                    return;
                }
                return;
            case 3:
                ((Info_Activity_CM) target).runOnUiThread(new HideProgressTask(this, 1));
                return;
            case 4:
                ((Server_Activity_CM) target).runOnUiThread(new HideAndReloadTask(this, 1));
                return;
            case 6:
                Fragment dsFragment = (DramaServerFragment) target;
                if (dsFragment.getActivity() != null) {
                    dsFragment.getActivity().runOnUiThread(new DsErrorTask(this, 1));
                    return;
                }
                return;
            case 7:
                ((Info_Activity_DS) target).runOnUiThread(new InfoHideTask(this, 1));
                return;
            case 9:
                ((Info_Activity_FH) target).runOnUiThread(new RequestCallback(this, 1));
                return;
            case 12:
                Fragment foFragment = (SearchFragment) target;
                if (foFragment.getActivity() != null) {
                    foFragment.getActivity().runOnUiThread(new FoErrorTask(this, 1));
                    return;
                }
                return;
            case 13:
                ((Info_Activity_FO) target).runOnUiThread(new FoInfoErrorTask(this, 1));
                return;
            case 14:
                ((Server_Activity_FO) target).runOnUiThread(new FoServerErrorTask(this, 1));
                return;
            case 16:
                Fragment fsFragment = (ActivityHolderE) target;
                if (fsFragment.getActivity() != null) {
                    fsFragment.getActivity().runOnUiThread(new FsErrorTask(this, 1));
                    return;
                }
                return;
            case 17:
                ((Info_Activity_FS) target).runOnUiThread(new FsInfoErrorTask(this, 1));
                return;
            case 18:
                ((Server_Activity_FS) target).runOnUiThread(new FsServerErrorTask(this, 1));
                return;
            case 20:
                Fragment hbFragment = (app.handlers2.SearchFragment) target;
                if (hbFragment.getActivity() != null) {
                    hbFragment.getActivity().runOnUiThread(new HbErrorTask(this, 1));
                    return;
                }
                return;
            case 21:
                ((Info_Activity_HB) target).runOnUiThread(new HbInfoErrorTask(this, 1));
                return;
            case 22:
                ((Server_Activity_HB) target).runOnUiThread(new HbServerErrorTask(this, 1));
                return;
            case 24:
                Fragment joFragment = (ActivityHolderM) target;
                if (joFragment.getActivity() != null) {
                    joFragment.getActivity().runOnUiThread(new JoErrorTask(this, 1));
                    return;
                }
                return;
            case 25:
                ((Info_Activity_JO) target).runOnUiThread(new JoInfoErrorTask(this, 1));
                return;
            case 26:
                ((Server_Activity_JO) target).runOnUiThread(new HideProgressRunnable(this, 1));
                return;
            case 27:
                ((VideoPlayerActivity) target).runOnUiThread(new TaskRunnable(this, str, 13));
                return;
            // Any other tag posts nothing and passes str to jw.v together with two fixed strings.
            default:
                jw.v("Error loading data: ", str, "MyApplication");
                return;
        }
    }
}
