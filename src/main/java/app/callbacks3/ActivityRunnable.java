/*
 * Runs one of 30 delivery steps, chosen by dsBlue, that hand a fetched result to a screen or
 * fragment. holder is a wrapper whose target, owner, fragment or activity field is cast to the
 * concrete screen. homeResult is cast to AppConfig, ApiResponse or List, depending on the case,
 * and a mismatch throws ClassCastException. Config cases either call the screen's onConfigLoaded
 * or applyConfig directly, or store domains on it and post a follow-up runnable to the UI thread.
 * Home cases post the home string through runOnUiThread, and list cases replace an episode list
 * and refresh its RecyclerView.
 */
package app.callbacks3;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;
import com.app.cimacloud.Server_FH.Activity.Info_Activity_FH;
import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;
import com.app.cimacloud.Server_FO.Activity.Info_Activity_FO;
import com.app.cimacloud.Server_FO.Activity.Server_Activity_FO;
import com.app.cimacloud.Server_FS.Activity.Episeod_Activity_FS;
import com.app.cimacloud.Server_FS.Activity.Info_Activity_FS;
import com.app.cimacloud.Server_FS.Activity.Server_Activity_FS;
import com.app.cimacloud.Server_HB.Activity.Episeod_Activity_HB;
import com.app.cimacloud.Server_HB.Activity.Info_Activity_HB;
import com.app.cimacloud.Server_HB.Activity.Server_Activity_HB;
import com.app.cimacloud.Server_JO.Activity.Episeod_Activity_JO;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.callbacks2.ListDiffCallback;
import app.callbacks2.ResultRouter;
import app.detail.async.CallbackDispatcher;
import app.detail.async.ResponseHandler;
import app.fo.FragmentRefHolder;
import app.handlers2.FragmentHolderI;
import app.handlers2.UiDispatchTask;
import app.fragments.FragmentHolderM;
import app.home.banner.ListAdapterFactory;
import app.scrape.FragmentDataHolder;
import app.scrape.PageCallback;
import app.tasks.ActivityTask;
import app.ui.FetchErrorHandler;
import app.ui.TaskRunnable;
import app.ui.tasks2.ActivityUpdateRunnable;
import app.ui.tasks2.FragmentCallbackDs;
import app.ui.tasks2.ResultHandler;
import app.video.server.ActivityHolder;

import java.util.List;

public final class ActivityRunnable implements Runnable {
    // Selects which of the delivery actions below runs
    public final int dsBlue;
    /**
     * Must be the wrapper type the chosen case casts to, such as CallbackDispatcher, ResultRouter,
     * PageCallback or a fragment holder.
     */
    public final Object holder;
    /**
     * An AppConfig, ApiResponse or List, as the chosen case expects.
     */
    public final Object homeResult;
    public ActivityRunnable(Object holder,int dsBlue, Object homeResult) {
        this.dsBlue = dsBlue;
        this.holder = holder;
        this.homeResult = homeResult;
    }
    @Override
    public final void run() {
        // Direct-call cases run on whatever thread runs this runnable. Cases 16, 22 and default
        // touch views themselves, so they must be run on the UI thread.
        switch (dsBlue) {
            case 0:
                ((Server_Activity_DS) ((CallbackDispatcher) holder).target).applyConfig((AppConfig) homeResult);
                break;
            case 1: {
                Fragment fragment = ((FragmentCallbackDs) holder).fragment;
                String dsHome = ((ApiResponse) homeResult).dsHome;
                Log.d("dramaslayer_home", dsHome);
                // A detached fragment returns null from getActivity(), and the home string is then
                // dropped without any further action.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new ResponseHandler(fragment, dsHome, 25));
                }
                break;
            }
            case 2:
                ((FragmentCallbackDs) holder).fragment.onConfigLoaded((AppConfig) homeResult);
                break;
            case 3:
                ((app.ui.tasks2.ServerHostActivity) ((CallbackDispatcher) holder).target).onConfigLoaded((AppConfig) homeResult);
                break;
            case 4: {
                Info_Activity_FH infoActivity = (Info_Activity_FH) ((ResultRouter) holder).target;
                AppConfig config = (AppConfig) homeResult;
                // The chained assignment stores fhDomain on the activity and keeps it for the log.
                // Both domain fields are set before ActivityUpdateRunnable is posted, so that
                // runnable sees them.
                String domain = infoActivity.domain = config.fhDomain;
                infoActivity.secondDomain = config.fhSecondDomain;
                Log.d("ifushaar_domin", domain);
                infoActivity.runOnUiThread(new ActivityUpdateRunnable(infoActivity, 3));
                break;
            }
            case 5: {
                // The cast still checks that the target is an Info_Activity_FH, even though the
                // variable is typed as plain Activity.
                Activity infoActivity = (Info_Activity_FH) ((CallbackDispatcher) holder).target;
                String fhHome = ((ApiResponse) homeResult).fhHome;
                Log.d("ifushaar_home", fhHome);
                infoActivity.runOnUiThread(new ResultHandler(infoActivity, fhHome, 5));
                break;
            }
            case 6:
                ((ActivityHolder) holder).activity.onConfigLoaded((AppConfig) homeResult);
                break;
            case 7: {
                Fragment fragment = ((FetchErrorHandler) holder).fragment;
                String fhHome = ((ApiResponse) homeResult).fhHome;
                Log.d("ifushaar_home", fhHome);
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new ResultHandler(fragment, fhHome, 24));
                }
                break;
            }
            case 8:
                ((FetchErrorHandler) holder).fragment.onConfigLoaded((AppConfig) homeResult);
                break;
            case 9:
                ((app.ui.SearchFragment) ((ResultRouter) holder).target).applyServerInfo((AppConfig) homeResult);
                break;
            case 10: {
                Info_Activity_FO infoActivity = (Info_Activity_FO) ((CallbackDispatcher) holder).target;
                AppConfig config = (AppConfig) homeResult;
                // Three FO domains are stored before ActivityUpdateRunnable code 21 is posted, in
                // the same order as case 4.
                String domain = infoActivity.domain = config.foDomain;
                infoActivity.secondDomain = config.foSecondDomain;
                infoActivity.thirdDomain = config.foThirdDomain;
                Log.d("aflaam_domin", domain);
                infoActivity.runOnUiThread(new ActivityUpdateRunnable(infoActivity, 21));
                break;
            }
            case 11: {
                Activity infoActivity = (Info_Activity_FO) ((ResultRouter) holder).target;
                String foHome = ((ApiResponse) homeResult).foHome;
                Log.d("aflaam_home", foHome);
                // TaskRunnable code 3 carries the activity and the FO home string to the UI
                // thread.
                infoActivity.runOnUiThread(new TaskRunnable(infoActivity, foHome, 3));
                break;
            }
            case 12:
                ((Server_Activity_FO) ((ResultRouter) holder).target).onConfigLoaded((AppConfig) homeResult);
                break;
            case 13: {
                Fragment fragment = ((FragmentRefHolder) holder).fragment;
                String foHome = ((ApiResponse) homeResult).foHome;
                Log.d("aflaam_home", foHome);
                if (fragment.getActivity() != null) {
                    // Same detached-fragment guard as case 1, posting TaskRunnable code 7.
                    fragment.getActivity().runOnUiThread(new TaskRunnable(fragment, foHome, 7));
                }
                break;
            }
            case 14:
                ((FragmentRefHolder) holder).fragment.onConfigLoaded((AppConfig) homeResult);
                break;
            case 15:
                ((serverfs.ActivityHolderE) ((ResultRouter) holder).target).onConfigLoaded((AppConfig) homeResult);
                break;
            case 16:
                List newList = (List) homeResult;
                Episeod_Activity_FS activity_jdt = (Episeod_Activity_FS) ((PageCallback) holder).owner;

                // calculateDiff runs eagerly while episodes still holds the old items.
                // ListDiffCallback is given the same list object that is cleared next, so this
                // call must stay before clear().
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(1,activity_jdt.episodes, newList));

                // The list is refilled in place rather than replaced, so every holder of this
                // episodes object sees the new items.
                activity_jdt.episodes.clear();

                activity_jdt.episodes.addAll(newList);

                diffResult.dispatchUpdatesTo(activity_jdt.adapter);

                // An empty newList shows notEpsText: 0 episodes gives VISIBLE, while 3 episodes
                // gives GONE.
                if (!activity_jdt.episodes.isEmpty()) {
                    activity_jdt.notEpsText.setVisibility(View.GONE);
                } else {
                    activity_jdt.notEpsText.setVisibility(View.VISIBLE);
                }
                activity_jdt.adapter.notifyDataSetChanged(); // Ensure the adapter is updated

                activity_jdt.loadingView.setVisibility(View.GONE);
                activity_jdt.recyclerView.setVisibility(View.VISIBLE);
                // Every delivery scrolls back to the first episode.
                activity_jdt.recyclerView.scrollToPosition(0);
                break;
            case 17:
                ((Info_Activity_FS) ((CallbackDispatcher) holder).target).onConfigLoaded((AppConfig) homeResult);
                break;
            case 18: {
                Activity infoActivity = (Info_Activity_FS) ((ResultRouter) holder).target;
                String fsHome = ((ApiResponse) homeResult).fsHome;
                Log.d("fasel_home", fsHome);
                infoActivity.runOnUiThread(new TaskRunnable(infoActivity, fsHome, 14));
                break;
            }
            case 19:
                ((Server_Activity_FS) ((ResultRouter) holder).target).applyConfig((AppConfig) homeResult);
                break;
            case 20:
                ((FragmentHolderI) holder).fragment.onConfigLoaded((AppConfig) homeResult);
                break;
            case 21:
                ((app.handlers2.SearchFragment) ((ResultRouter) holder).target).applySettings((AppConfig) homeResult);
                break;
            case 22:
                List newList2 = (List) homeResult;
                Episeod_Activity_HB activity_hbFs = (Episeod_Activity_HB) ((PageCallback) holder).owner;

                // Same flow as case 16, using ListDiffCallback mode 2 on the HB episode screen,
                // and the diff is likewise taken before clear().
                DiffUtil.DiffResult diffResult2 = DiffUtil.calculateDiff(new ListDiffCallback(2,activity_hbFs.episodes, newList2));

                activity_hbFs.episodes.clear();
                activity_hbFs.episodes.addAll(newList2);

                diffResult2.dispatchUpdatesTo(activity_hbFs.adapter);
                activity_hbFs.notEpsText.setVisibility(activity_hbFs.episodes.isEmpty() ? View.VISIBLE : View.GONE);
                activity_hbFs.adapter.notifyDataSetChanged();
                activity_hbFs.loadingView.setVisibility(View.GONE);
                activity_hbFs.recyclerView.setVisibility(View.VISIBLE);
                activity_hbFs.recyclerView.scrollToPosition(0);
                break;
            case 23: {
                Info_Activity_HB infoActivity = (Info_Activity_HB) ((CallbackDispatcher) holder).target;
                // This source takes only animhqDomain; no second domain is stored.
                Log.d("animhq_domin", infoActivity.baseUrl = ((AppConfig) homeResult).animhqDomain);
                // ActivityTask code 14 is posted only after baseUrl has been set.
                infoActivity.runOnUiThread(new ActivityTask(infoActivity, 14));
                break;
            }
            case 24: {
                Activity infoActivity = (Info_Activity_HB) ((ResultRouter) holder).target;
                String hbHome = ((ApiResponse) homeResult).hbHome;
                Log.d("animhq_home", hbHome);
                // UiDispatchTask code 2 carries the activity and the HB home string to the UI
                // thread.
                infoActivity.runOnUiThread(new UiDispatchTask(infoActivity, hbHome, 2));
                break;
            }
            case 25:
                ((Server_Activity_HB) ((ResultRouter) holder).target).onConfigLoaded((AppConfig) homeResult);
                break;
            case 26: {
                Fragment fragment = ((FragmentHolderM) holder).fragment;
                String hbHome = ((ApiResponse) homeResult).hbHome;
                Log.d("animhq_home", hbHome);
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new UiDispatchTask(fragment, hbHome, 6));
                }
                break;
            }
            case 27:
                ((FragmentHolderM) holder).fragment.onConfigLoaded((AppConfig) homeResult);
                break;
            case 28:
                ((serverjo.ActivityHolderM) ((ResultRouter) holder).target).onConfigLoaded((AppConfig) homeResult);
                break;
            // Any dsBlue outside 0–28 lands here and expects a FragmentDataHolder with a List
            // result.
            default:
                FragmentDataHolder wrapper = (FragmentDataHolder) holder;
                List dramas = (List) homeResult;
                Episeod_Activity_JO activity_jo = (Episeod_Activity_JO) wrapper.activity;

                // The adapter is created on the first delivery and bound to the episodes list
                // object, and later deliveries reuse it.
                if (activity_jo.adapter == null) {
                    activity_jo.adapter = new ListAdapterFactory(activity_jo,activity_jo.episodes,8);
                    activity_jo.recyclerView.setAdapter(activity_jo.adapter);
                } else {
                    activity_jo.adapter.notifyDataSetChanged();
                }

                // The layout manager and fixed-size flag are reapplied on every delivery, not only
                // when the adapter is created.
                activity_jo.recyclerView.setLayoutManager(activity_jo.layoutManager);
                activity_jo.recyclerView.setHasFixedSize(true);

                // Refilled in place, so the episodes object passed to ListAdapterFactory holds the
                // new items.
                activity_jo.episodes.clear();
                activity_jo.episodes.addAll(dramas);

                if (!activity_jo.episodes.isEmpty()) {
                    activity_jo.notEpsText.setVisibility(View.GONE);
                } else {
                    activity_jo.notEpsText.setVisibility(View.VISIBLE);
                }

                activity_jo.loadingView.setVisibility(View.GONE);
                activity_jo.recyclerView.setVisibility(View.VISIBLE);
                activity_jo.recyclerView.scrollToPosition(0);
                break;
        }
    }
}
