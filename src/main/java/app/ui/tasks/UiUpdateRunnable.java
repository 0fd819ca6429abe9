/*
 * Runs one of many unrelated UI-thread updates chosen by an integer case id, casting the untyped
 * payload to whatever type that case expects. Cases cover the video player's pending action, an
 * authentication POST built from application config, ad SDK hooks, and the episode lists of
 * several server screens, where an adapter is created on first use and only notified afterwards.
 * Each case casts the payload without checking it, so the id and the object given to the
 * constructor must match or the cast throws ClassCastException when run.
 */
package app.ui.tasks;

import android.util.Log;

import androidx.appcompat.widget.a2_2;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;
import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_MP.Activity.Episeod_Activity_MP;
import com.app.cimacloud.Server_PM.Activity.Episeod_Activity_PM;
import com.app.cimacloud.Server_RO.Activity.Episeod_Activity_RO;
import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import com.app.cimacloud.Server_SA.Activity.Episeod_Activity_SA;
import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;
import com.app.cimacloud.Server_SO.Activity.Episeod_Activity_SO;
import com.app.cimacloud.Server_SV.Activity.Episeod_Activity_SV;
import com.app.cimacloud.Server_YO.Activity.Episeod_Activity_YO;
import com.app.cimacloud.Server_YO.Activity.Server_Activity_YO;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.gms.internal.measurement.n3_2;

import a3.CallUtils;
import app.video.links.GenericLinkCallbacks;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import app.scrape.PageCallback;
import app.home.banner.ListAdapterFactory;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.handlers3.ResultListener;
import app.ui2.ResultDispatcher;
import app.ads.AppConfig;
import app.ads.AppLovinHelper;
import app.ads.ScrapeCallback;
import app.ads.VideoLoadListener;

import java.io.PrintStream;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public final class UiUpdateRunnable implements Runnable {
    /**
     * Selects the branch in run; ids with no case of their own fall to the default branch, which
     * treats the payload as a state controller.
     */
    public final int caseId;
    /**
     * Untyped; its real type is fixed by caseId.
     */
    public final Object payload;

    public UiUpdateRunnable(Object obj, int i) {
        this.caseId = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int i = this.caseId;
        Object obj = this.payload;
        switch (i) {
            // The pending action runs once: the flag is cleared before performPendingAction, so a
            // second post of this runnable does nothing, and a blocked action stays pending for a
            // later try.
            case 0:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) obj;
                if (videoPlayerActivity.actionPending && !videoPlayerActivity.actionBlocked) {
                    videoPlayerActivity.actionPending = false;
                    videoPlayerActivity.performPendingAction();
                    break;
                }
                break;
            case 1:
                // Same check as case 0, with the player reached through a UiTask's target.
                VideoPlayerActivity videoPlayerActivity2 = (VideoPlayerActivity) ((app.detail.UiTask) obj).target;
                if (videoPlayerActivity2.actionPending && !videoPlayerActivity2.actionBlocked) {
                    videoPlayerActivity2.actionPending = false;
                    videoPlayerActivity2.performPendingAction();
                    break;
                }
                break;
            case 2:
                MyApplication myApplication = (MyApplication) ((app.callbacks2.ResultRouter) obj).target;
                // The URL and custom header both come from config, so without it no request is
                // sent.
                if (myApplication.config == null) {
                    // A missing config is only logged; no request is built.
                    Log.e("AuthSignIn", "AppData is null, cannot proceed with authentication");
                    break;
                } else {
                    // A new client is built for each run; the body is a JSON object holding empty
                    // appUser and device objects, serialised as {"appUser":{},"device":{}}.
                    OkHttpClient client = new OkHttpClient();
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("appUser", new JSONObject());
                        jSONObject.put("device", new JSONObject());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    RequestBody body = RequestBody.create(jSONObject.toString(), MediaType.parse("application/json; charset=utf-8"));
                    Request.Builder builder = new Request.Builder();
                    AppConfig appData = myApplication.config;
                    // The custom header name and value come from config, next to a fixed
                    // browser-style User-Agent.
                    builder.addHeader(appData.headerName, appData.headerValue);
                    builder.addHeader("User-Agent", "Mozilla/5.0");
                    AppConfig appData2 = myApplication.config;
                    // Base URL and auth path are joined with no separator added, so a base of "B/"
                    // and a path of "auth" give "B/auth".
                    builder.url(appData2.baseUrl + appData2.authPath);
                    builder.method("POST", body);
                    // The reply is handled by ScrapeCallback with case 11.
                    CallUtils.newCall(builder, client).enqueue(new ScrapeCallback(myApplication, 11));
                    break;
                }
            case 3:
                MaxInterstitialAd maxInterstitialAd = ((AppLovinHelper) obj).interstitialAd;
                break;
            case 4:
                VideoLoadListener listener = ((VideoLoadListener) obj);
                // Case 4 asks the listener's manager to load a video ad.
                listener.manager.loadVideoAd();
                break;
            case 5:
                Episeod_Activity_MP episeod_Activity_MP = (Episeod_Activity_MP) obj;
                // The empty view follows the list size, shown for zero episodes and hidden
                // otherwise, while the list itself is made visible either way.
                if (!episeod_Activity_MP.episodes.isEmpty()) {
                    episeod_Activity_MP.emptyView.setVisibility(8);
                } else {
                    episeod_Activity_MP.emptyView.setVisibility(0);
                }
                RecyclerView.Adapter mpAdapter = episeod_Activity_MP.adapter;
                // The adapter is built once over the activity's episode list with type 10 and
                // stored on the activity; later runs only notify it.
                if (mpAdapter == null) {
                    ListAdapterFactory newMpAdapter = new ListAdapterFactory(episeod_Activity_MP, episeod_Activity_MP.episodes, 10);
                    episeod_Activity_MP.adapter = newMpAdapter;
                    episeod_Activity_MP.recyclerView.setAdapter(newMpAdapter);
                } else {
                    mpAdapter.notifyDataSetChanged();
                }
                episeod_Activity_MP.recyclerView.setVisibility(0);
                episeod_Activity_MP.recyclerView.setLayoutManager(episeod_Activity_MP.layoutManager);
                episeod_Activity_MP.recyclerView.setHasFixedSize(true);
                episeod_Activity_MP.progressBar.setVisibility(8);
                break;
            case 6:
                Episeod_Activity_PM episeod_Activity_PM = (Episeod_Activity_PM) obj;
                // Case 6 puts the PM screen into a loading state: spinner on, list hidden and
                // scrolled to the top, empty view hidden.
                episeod_Activity_PM.progressBar.setVisibility(0);
                episeod_Activity_PM.recyclerView.setVisibility(8);
                episeod_Activity_PM.recyclerView.scrollToPosition(0);
                episeod_Activity_PM.emptyView.setVisibility(8);
                break;
            case 7:
                // Case 7 is the PM failure path: spinner off, error layout shown, and the retry
                // button given a ReloadClickListener with id 1.
                Episeod_Activity_PM episeod_Activity_PM_1 = (Episeod_Activity_PM) ((ScrapeCallback) obj).context;
                episeod_Activity_PM_1.progressBar.setVisibility(8);
                episeod_Activity_PM_1.errorLayout.setVisibility(0);
                episeod_Activity_PM_1.retryButton.setOnClickListener(new app.tasks.ReloadClickListener(episeod_Activity_PM_1, 1));
                break;
            case 8:
                // The RO activity is reached through a chain of casts from the payload, and every
                // later step in this case walks the same chain again.
                Episeod_Activity_RO episeod_Activity_RO = ((Episeod_Activity_RO) ((EpisodeHolder) ((k4.HolderWrapper) ((a2_2) obj).c).holder).context);
                RecyclerView.Adapter roAdapter = episeod_Activity_RO.adapter;
                // On first use an adapter of type 13 is created and the layout manager is set
                // before the adapter is attached; later runs only notify. In both paths the list
                // then scrolls to the top and the spinner is hidden.
                if (roAdapter == null) {
                    episeod_Activity_RO.adapter = new ListAdapterFactory(episeod_Activity_RO, episeod_Activity_RO.episodes, 13);
                    Episeod_Activity_RO episeod_Activity_RO2 = ((Episeod_Activity_RO) ((EpisodeHolder) ((k4.HolderWrapper) ((a2_2) obj).c).holder).context);
                    episeod_Activity_RO2.recyclerView.setLayoutManager(episeod_Activity_RO2.layoutManager);
                    Episeod_Activity_RO episeod_Activity_RO3 = ((Episeod_Activity_RO) ((EpisodeHolder) ((k4.HolderWrapper) ((a2_2) obj).c).holder).context);
                    episeod_Activity_RO3.recyclerView.setAdapter(episeod_Activity_RO3.adapter);
                    ((Episeod_Activity_RO) ((EpisodeHolder) ((k4.HolderWrapper) ((a2_2) obj).c).holder).context).recyclerView.setHasFixedSize(true);
                } else {
                    roAdapter.notifyDataSetChanged();
                }
                ((Episeod_Activity_RO) ((EpisodeHolder) ((k4.HolderWrapper) ((a2_2) obj).c).holder).context).recyclerView.scrollToPosition(0);
                ((Episeod_Activity_RO) ((EpisodeHolder) ((k4.HolderWrapper) ((a2_2) obj).c).holder).context).progressBar.setVisibility(8);
                break;
            case 9:
                ((ResultListener) obj).owner.progressBar.setVisibility(8);
                break;
            case 10:
                // Case 10 hands the RO server activity to its own static postUiUpdate.
                Server_Activity_RO.postUiUpdate((Server_Activity_RO) ((n3_2) obj).d);
                break;
            case 11:
                Episeod_Activity_SA episeod_Activity_SA = (Episeod_Activity_SA) obj;
                // Same flow as case 5 with adapter type 14, except that the layout manager is set
                // after the adapter is attached.
                if (!episeod_Activity_SA.episodes.isEmpty()) {
                    episeod_Activity_SA.emptyView.setVisibility(8);
                } else {
                    episeod_Activity_SA.emptyView.setVisibility(0);
                }
                RecyclerView.Adapter saAdapter = episeod_Activity_SA.adapter;
                if (saAdapter == null) {
                    ListAdapterFactory newSaAdapter = new ListAdapterFactory(episeod_Activity_SA, episeod_Activity_SA.episodes, 14);
                    episeod_Activity_SA.adapter = newSaAdapter;
                    episeod_Activity_SA.recyclerView.setAdapter(newSaAdapter);
                } else {
                    saAdapter.notifyDataSetChanged();
                }
                episeod_Activity_SA.recyclerView.setLayoutManager(episeod_Activity_SA.layoutManager);
                episeod_Activity_SA.recyclerView.setHasFixedSize(true);
                episeod_Activity_SA.recyclerView.setVisibility(0);
                episeod_Activity_SA.progressBar.setVisibility(8);
                break;
            case 12:
                // Cases 12 and 13 run one flow for the SM screen with adapter type 15 and differ
                // only in how the activity is reached; neither touches an empty view or a progress
                // bar.
                Episeod_Activity_SM episeod_Activity_SM = (Episeod_Activity_SM) ((ResultDispatcher) obj).target;
                RecyclerView.Adapter smAdapter = episeod_Activity_SM.adapter;
                if (smAdapter == null) {
                    ListAdapterFactory newSmAdapter = new ListAdapterFactory(episeod_Activity_SM, episeod_Activity_SM.episodes, 15);
                    episeod_Activity_SM.adapter = newSmAdapter;
                    episeod_Activity_SM.recyclerView.setAdapter(newSmAdapter);
                } else {
                    smAdapter.notifyDataSetChanged();
                }
                episeod_Activity_SM.recyclerView.setLayoutManager(episeod_Activity_SM.layoutManager);
                episeod_Activity_SM.recyclerView.setHasFixedSize(true);
                episeod_Activity_SM.recyclerView.setVisibility(0);
                break;
            case 13:
                Episeod_Activity_SM episeod_Activity_SM_1 = ((app.server.callbacks2.EpisodeLoader) obj).activity;
                RecyclerView.Adapter smAdapter2 = episeod_Activity_SM_1.adapter;
                if (smAdapter2 == null) {
                    ListAdapterFactory newSmAdapter2 = new ListAdapterFactory(episeod_Activity_SM_1, episeod_Activity_SM_1.episodes, 15);
                    episeod_Activity_SM_1.adapter = newSmAdapter2;
                    episeod_Activity_SM_1.recyclerView.setAdapter(newSmAdapter2);
                } else {
                    smAdapter2.notifyDataSetChanged();
                }
                episeod_Activity_SM_1.recyclerView.setLayoutManager(episeod_Activity_SM_1.layoutManager);
                episeod_Activity_SM_1.recyclerView.setHasFixedSize(true);
                episeod_Activity_SM_1.recyclerView.setVisibility(0);
                break;
            case 14:
                ((app.server.callbacks2.LinkResultListener) obj).owner.loadingAnimation.setVisibility(8);
                break;
            case 15:
                // Case 15 repeats the case 8 flow for the SO screen with adapter type 16.
                Episeod_Activity_SO episeod_Activity_SO = ((Episeod_Activity_SO) ((EpisodeHolder) ((k4.HolderWrapper) ((a2_2) obj).c).holder).context);
                RecyclerView.Adapter soAdapter = episeod_Activity_SO.adapter;
                if (soAdapter == null) {
                    episeod_Activity_SO.adapter = new ListAdapterFactory(episeod_Activity_SO, episeod_Activity_SO.episodes, 16);
                    Episeod_Activity_SO episeod_Activity_SO2 = ((Episeod_Activity_SO) ((EpisodeHolder) ((k4.HolderWrapper) ((a2_2) obj).c).holder).context);
                    episeod_Activity_SO2.recyclerView.setLayoutManager(episeod_Activity_SO2.layoutManager);
                    Episeod_Activity_SO episeod_Activity_SO3 = ((Episeod_Activity_SO) ((EpisodeHolder) ((k4.HolderWrapper) ((a2_2) obj).c).holder).context);
                    episeod_Activity_SO3.recyclerView.setAdapter(episeod_Activity_SO3.adapter);
                    ((Episeod_Activity_SO) ((EpisodeHolder) ((k4.HolderWrapper) ((a2_2) obj).c).holder).context).recyclerView.setHasFixedSize(true);
                } else {
                    soAdapter.notifyDataSetChanged();
                }
                ((Episeod_Activity_SO) ((EpisodeHolder) ((k4.HolderWrapper) ((a2_2) obj).c).holder).context).recyclerView.scrollToPosition(0);
                ((Episeod_Activity_SO) ((EpisodeHolder) ((k4.HolderWrapper) ((a2_2) obj).c).holder).context).progressBar.setVisibility(8);
                break;
            case 16:
                ((app.dispatch2.MirrorLinkCallback) obj).server.progressBar.setVisibility(8);
                break;
            case 17:
                Episeod_Activity_SV episeod_Activity_SV = ((app.video.links.EpisodeListCallback) obj).activity;
                // The episode list is reversed in place before display, so each run flips its
                // order: [1, 2, 3] becomes [3, 2, 1], and a second run gives [1, 2, 3] again.
                Collections.reverse(episeod_Activity_SV.episodes);
                RecyclerView.Adapter svAdapter = episeod_Activity_SV.adapter;
                // A new type 17 adapter gets its layout manager, adapter and fixed size together;
                // an existing one is only notified.
                if (svAdapter == null) {
                    episeod_Activity_SV.adapter = new ListAdapterFactory(episeod_Activity_SV, episeod_Activity_SV.episodes, 17);
                    episeod_Activity_SV.recyclerView.setLayoutManager(episeod_Activity_SV.layoutManager);
                    episeod_Activity_SV.recyclerView.setAdapter(episeod_Activity_SV.adapter);
                    episeod_Activity_SV.recyclerView.setHasFixedSize(true);
                } else {
                    svAdapter.notifyDataSetChanged();
                }
                episeod_Activity_SV.recyclerView.setVisibility(0);
                episeod_Activity_SV.recyclerView.scrollToPosition(0);
                episeod_Activity_SV.progressBar.setVisibility(8);
                break;
            case 18:
                ((GenericLinkCallbacks) obj).activity.progressAnimation.setVisibility(8);
                break;
            case 19:
                Episeod_Activity_YO episeod_Activity_YO = (Episeod_Activity_YO) obj;
                int yoState = Episeod_Activity_YO.listState;
                PrintStream printStream = System.out;
                // The video id is printed to standard output after a label.
                h7.LogUtils.appendAndPrint(new StringBuilder("video_id_movie : "), episeod_Activity_YO.videoId, printStream);
                // One entry with a fixed title is appended for the movie itself, with coverUrl
                // passed in both the fourth and seventh positions; since the add comes first, the
                // check below finds the list non-empty, and each run adds one more entry.
                episeod_Activity_YO.episodes.add(new app.yo.model.EpisodeEntry("الفيلم", episeod_Activity_YO.videoId, episeod_Activity_YO.seriesName, episeod_Activity_YO.coverUrl, episeod_Activity_YO.pageUrl, episeod_Activity_YO.sourceUrl, episeod_Activity_YO.coverUrl));
                if (!episeod_Activity_YO.episodes.isEmpty()) {
                    episeod_Activity_YO.emptyView.setVisibility(8);
                } else {
                    episeod_Activity_YO.emptyView.setVisibility(0);
                }
                RecyclerView.Adapter yoAdapter = episeod_Activity_YO.adapter;
                // Adapter type 18 is created on first use; otherwise the existing adapter is
                // notified.
                if (yoAdapter == null) {
                    ListAdapterFactory newYoAdapter = new ListAdapterFactory(episeod_Activity_YO, episeod_Activity_YO.episodes, 18);
                    episeod_Activity_YO.adapter = newYoAdapter;
                    episeod_Activity_YO.recyclerView.setAdapter(newYoAdapter);
                } else {
                    yoAdapter.notifyDataSetChanged();
                }
                episeod_Activity_YO.recyclerView.setLayoutManager(episeod_Activity_YO.layoutManager);
                episeod_Activity_YO.recyclerView.setHasFixedSize(true);
                episeod_Activity_YO.recyclerView.setVisibility(0);
                episeod_Activity_YO.progressBar.setVisibility(8);
                break;
            case 20:
                Server_Activity_YO server_Activity_YO = (Server_Activity_YO) ((ScrapeCallback) obj).context;
                // Cases 20 and 21 are the same YO failure path reached from different callbacks:
                // error layout shown, server list emptied, and retry given a RetryHandler with id
                // 1.
                server_Activity_YO.errorLayout.setVisibility(0);
                server_Activity_YO.servers.clear();
                server_Activity_YO.retryButton.setOnClickListener(new f6.RetryHandler(server_Activity_YO, 1));
                break;
            case 21:
                Server_Activity_YO server_Activity_YO_1 = (Server_Activity_YO) ((PageCallback) obj).owner;
                server_Activity_YO_1.errorLayout.setVisibility(0);
                server_Activity_YO_1.servers.clear();
                server_Activity_YO_1.retryButton.setOnClickListener(new f6.RetryHandler(server_Activity_YO_1, 1));
                break;
            case 22:
                // Cases 22 to 26 forward the payload as the only argument to static methods of
                // AppLovin SDK types.
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) obj);
                break;
            case 23:
                com.applovin.exoplayer2.ui.b_2.b((com.applovin.exoplayer2.ui.b_2) obj);
                break;
            case 24:
                MessagingServiceImpl.b((AppLovinCommunicatorMessage) obj);
                break;
            case 25:
                MaxNativeAdView.c((MaxNativeAdView) obj);
                break;
            case 26:
                MaxAdPlacer.b((MaxAdPlacer) obj);
                break;
            case 27:
                // Case 27 wraps the queued task in a DeferredRunnable with id 10 and posts it to
                // that task's own queue.
                n8.QueuedTask queuedTask = (n8.QueuedTask) obj;
                q0.DeferredRunnable deferred = new q0.DeferredRunnable(queuedTask, 10);
                o8.TaskQueue taskQueue = (o8.TaskQueue) queuedTask.queue;
                taskQueue.post(deferred);
                break;
            case 28:
                CallUtils.check(obj);
                int configValue = g.Config.mode;
                throw null;
            default:
                // Any other id reapplies the controller's current state with code 1028 and a
                // StateUpdate built from that same state, then notifies the controller's observer.
                t8.StateController stateController = (t8.StateController) obj;
                t8.ControllerState currentState = stateController.getState();
                stateController.applyState(currentState, 1028, new t8.StateUpdate(currentState, 3));
                stateController.observer.notifyChanged();
                break;
        }
    }
}
