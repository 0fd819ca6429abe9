/*
 * Runs one of 29 numbered callback actions, or a default one, chosen by kind; each branch casts
 * target and payload to the pair it expects, so a wrong pairing fails with ClassCastException when
 * run executes. Most branches either hand an AppConfig to a screen's applyConfig, or log one field
 * of an ApiResponse and queue a UI runnable on the host activity's UI thread. Kinds 14 and 22 read
 * a cached response file from app storage and turn it into episode items. Kind 14 posts an update
 * runnable to the supplied Handler, while kind 22 posts a new ActivityTask of kind 23 carrying the
 * parsed list. Kinds 23 to 25 replace an activity's episode list through a computed diff and then
 * reset the list views.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_PO.Activity.Info_Activity_PO;
import com.app.cimacloud.Server_PO.Activity.SearchActivity_PO;
import com.app.cimacloud.Server_PO.Activity.Server_Activity_PO;
import com.app.cimacloud.Server_RO.Activity.Info_Activity_RO;
import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import com.app.cimacloud.Server_SA.Activity.Episeod_Activity_SA;
import com.app.cimacloud.Server_SA.Activity.Info_Activity_SA;
import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;
import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;
import com.app.cimacloud.Server_SM.Activity.Info_Activity_SM;
import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;
import com.applovin.impl.jw;

import app.scrape.MultiTaskWorker;
import app.ui.tasks.ScrapeCallback;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.tasks.ErrorUiTask;
import app.handlers3.ServerLoadRunnable;
import app.handlers3.StateTask;
import app.callbacks2.ListDiffCallback;
import app.ui2.ResultDispatcher;
import app.ui2.SearchFragment;
import app.detail.ContentFragment;
import app.dispatch.FragmentRef;
import app.dispatch.TaskDispatcher;
import app.detail.async.CallbackDispatcher;
import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.EpisodeFetchCallback;
import app.ui.listeners.ResultCallback;
import app.ui2.SyncRunnable;
import app.server.callbacks2.EpisodeListHolder;
import resolvers.UrlResolver;
import rofragments.DramaFragmentRef;
import app.listing.ListingFragment;
import samodels.EpisodeItem;
import samodels.ServerEntry;
import smmodels.SeasonEpisodeItem;
import app.animation.AnimationProxyCallback;
import diff.DiffUtilHelper;

/**
 * Runnable whose work is chosen by {@code kind}; {@code target} and {@code payload}
 * are cast to the types that kind expects.
 */
public final class ActivityTask implements Runnable {
    /**
     * Selects the branch in run: values 0 to 28 have their own case, and any other value falls
     * through to the default branch.
     */
    public final int kind;
    /**
     * Owner of the work, which depends on kind: either a callback holder whose target, context or
     * fragment field is read, or the activity itself (kinds 14, 17, 22 and 23).
     */
    public final Object target;
    /**
     * Data for the branch, matched to kind by the caller: an AppConfig, ApiResponse, String,
     * JSONException, Handler or List.
     */
    public final Object payload;

    /**
     * Stores the three values unchanged. Nothing here checks that kind matches the types of target
     * and payload, so a mismatch only shows up as a cast failure when run executes.
     */
    public ActivityTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    ResultCallback callback = (ResultCallback) target;
                    AppConfig config = (AppConfig) payload;
                    // The callback's target is cast to Info_Activity_PO, and the config is applied
                    // directly on whatever thread runs this task.
                    Info_Activity_PO activity = (Info_Activity_PO) callback.target;
                    activity.applyConfig(config);
                    return;
                }
            case 1:
                {
                    CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                    ApiResponse response = (ApiResponse) payload;
                    Activity activity = (Info_Activity_PO) dispatcher.target;
                    String url = response.url;
                    Log.d("appsanime_home", url);
                    // The URL is logged, then handed to an ErrorUiTask with the activity and
                    // selector 17 and queued on the UI thread; this branch touches no views
                    // itself.
                    activity.runOnUiThread(new ErrorUiTask(activity, url, 17));
                    return;
                }
            case 2:
                {
                    ScrapeCallback callback = (ScrapeCallback) target;
                    String response = (String) payload;
                    jw.u("Invalid or non-JSON response from server: ", response, System.out);
                    SearchActivity_PO activity = (SearchActivity_PO) callback.context;
                    // Marks loading as finished and hides both loading indicators (8 is
                    // View.GONE). The empty-state text is shown only when no results were
                    // collected, so items added earlier stay visible.
                    activity.loaded = true;
                    activity.loadingView.setVisibility(8);
                    activity.progressBar.setVisibility(8);
                    if (activity.items.isEmpty()) {
                        activity.emptyText.setText(activity.getResources().getString(R.string.fav));
                        activity.emptyText.setVisibility(0);
                    }
                    return;
                }
            case 3:
                {
                    ScrapeCallback callback = (ScrapeCallback) target;
                    // Does the same cleanup as kind 2, but is reached when parsing failed with a
                    // JSONException rather than on a non-JSON body.
                    Throwable error = (JSONException) payload;
                    System.out.println("JSONException: " + error.getMessage());
                    SearchActivity_PO activity = (SearchActivity_PO) callback.context;
                    activity.loaded = true;
                    activity.loadingView.setVisibility(8);
                    activity.progressBar.setVisibility(8);
                    if (activity.items.isEmpty()) {
                        activity.emptyText.setText(activity.getResources().getString(R.string.fav));
                        activity.emptyText.setVisibility(0);
                    }
                    return;
                }
            case 4:
                {
                    CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                    // Here the dispatcher's target is a Server_Activity_PO, so the same AppConfig
                    // type feeds a different screen than in kind 0.
                    AppConfig config = (AppConfig) payload;
                    Server_Activity_PO activity = (Server_Activity_PO) dispatcher.target;
                    activity.applyConfig(config);
                    return;
                }
            case 5:
                {
                    FragmentRef ref = (FragmentRef) target;
                    ApiResponse response = (ApiResponse) payload;
                    Fragment fragment = ref.fragment;
                    String url = response.url;
                    Log.d("appsanime_home", url);
                    // getActivity() is null when the fragment is not attached; in that case the
                    // error task is dropped instead of throwing.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new ErrorUiTask(fragment, url, 23));
                    }
                    return;
                }
            case 6:
                {
                    FragmentRef ref = (FragmentRef) target;
                    AppConfig config = (AppConfig) payload;
                    // applyConfig is called on the referenced fragment with no attachment check,
                    // unlike kind 5.
                    ref.fragment.applyConfig(config);
                    return;
                }
            case 7:
                {
                    TaskDispatcher dispatcher = (TaskDispatcher) target;
                    AppConfig config = (AppConfig) payload;
                    ContentFragment fragment = (ContentFragment) dispatcher.target;
                    fragment.applyConfig(config);
                    return;
                }
            case 8:
                {
                    ResultCallback callback = (ResultCallback) target;
                    AppConfig config = (AppConfig) payload;
                    Info_Activity_RO activity = (Info_Activity_RO) callback.target;
                    // The chained assignment stores mainLink on the activity and keeps it for the
                    // log (the same three links as UiActionRunnable 12). All three fields are assigned before the UI task is queued, so that
                    // task reads the new values.
                    String baseUrl = activity.mainLink = config.mainLink;
                    activity.altLink = config.altLink;
                    activity.extraLink = config.extraLink;
                    Log.d("maindramaworld", baseUrl);
                    activity.runOnUiThread(new StateTask(activity, 0));
                    return;
                }
            case 9:
                {
                    TaskDispatcher dispatcher = (TaskDispatcher) target;
                    ApiResponse response = (ApiResponse) payload;
                    Activity activity = (Info_Activity_RO) dispatcher.target;
                    String name = response.name;
                    Log.d("dramaworld_home", name);
                    // This branch logs and forwards the response name, not the URL, and gives
                    // ServerLoadRunnable selector 0 with the activity.
                    activity.runOnUiThread(new ServerLoadRunnable(activity, name, 0));
                    return;
                }
            case 10:
                {
                    TaskDispatcher dispatcher = (TaskDispatcher) target;
                    AppConfig config = (AppConfig) payload;
                    Server_Activity_RO activity = (Server_Activity_RO) dispatcher.target;
                    activity.applyConfig(config);
                    return;
                }
            case 11:
                {
                    DramaFragmentRef ref = (DramaFragmentRef) target;
                    ApiResponse response = (ApiResponse) payload;
                    Fragment fragment = ref.fragment;
                    String name = response.name;
                    Log.d("site_dramaworld", name);
                    if (fragment.getActivity() != null) {
                        // Selector 14 is passed together with the fragment instead of an activity;
                        // nothing is queued if the fragment has no activity.
                        fragment.getActivity().runOnUiThread(new ServerLoadRunnable(fragment, name, 14));
                    }
                    return;
                }
            case 12:
                {
                    DramaFragmentRef ref = (DramaFragmentRef) target;
                    AppConfig config = (AppConfig) payload;
                    ref.fragment.applyConfig(config);
                    return;
                }
            case 13:
                {
                    TaskDispatcher dispatcher = (TaskDispatcher) target;
                    AppConfig config = (AppConfig) payload;
                    // ListingFragment is read from a TaskDispatcher target; as with the other
                    // config kinds, there is no thread switch here.
                    ListingFragment fragment = (ListingFragment) dispatcher.target;
                    fragment.applyConfig(config);
                    return;
                }
            case 14:
                {
                    // Does the blocking file read and JSON parse. The Handler in payload carries
                    // the result back as a UiUpdateRunnable with selector 11.
                    Episeod_Activity_SA activity = (Episeod_Activity_SA) target;
                    Handler handler = (Handler) payload;
                    StringBuilder builder = new StringBuilder();
                    try {
                        // readLine drops line breaks, so the file's lines are joined with no
                        // separator, which does not affect JSON. An IOException is printed, and
                        // whatever text was read is parsed anyway.
                        FileInputStream stream = activity.openFileInput("cached_response_sa.txt");
                        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            builder.append(line);
                        }
                        reader.close();
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String json = builder.toString();
                    jw.u("jsonResponse : ", json, System.out);
                    try {
                        // Expects response.episodes.data to be an array. A missing key throws
                        // JSONException, which the catch below handles; episodes added before the
                        // failure stay in place, and the update is still posted.
                        JSONArray episodes = new JSONObject(json).getJSONObject("response").getJSONObject("episodes")
                                .getJSONArray("data");
                        for (int index = 0; index < episodes.length(); index++) {
                            JSONObject episode = episodes.getJSONObject(index);
                            // A missing episode_id becomes an empty string. A missing episode_name
                            // gets a fixed fallback text, and two whole-word replaceAll passes
                            // then rewrite specific words in the name.
                            String episodeId = episode.optString("episode_id", "");
                            String episodeName = episode.optString("episode_name",
                                    "\u063a\u064a\u0631 \u0645\u0639\u0631\u0648\u0641")
                                    .replaceAll("\\b\u0641\u064a\u0644\u0645\\b",
                                    "\u0627\u0644\u0641\u064a\u0644\u0645")
                                    .replaceAll("\\b\u0641\u0644\u0645\\b", "\u0627\u0644\u0641\u064a\u0644\u0645");
                            JSONArray episodeUrls = episode.getJSONArray("episode_urls");
                            System.out.println("episodeId : " + episodeId);
                            System.out.println("episodeName : " + episodeName);
                            // Only the first two entries of episode_urls are used. With one entry,
                            // firstUrl is set and secondUrl is null; with none, both are null;
                            // further entries are ignored.
                            String firstUrl = episodeUrls.length() > 0 ? episodeUrls.getJSONObject(0).getString("episode_url")
                                    : null;
                            String secondUrl = episodeUrls.length() > 1 ? episodeUrls.getJSONObject(1).getString("episode_url")
                                    : null;
                            String seasonId;
                            // seasonId is read from the activity once and passed in two argument
                            // positions of EpisodeItem.
                            activity.episodes.add(new EpisodeItem(episodeName, episodeId, activity.showId, seasonId = activity.seasonId,
                                    activity.language, activity.quality, seasonId, firstUrl, secondUrl));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Posted after the parse whether it succeeded or not, so the UI always
                    // receives an update call.
                    handler.post(new app.ui.tasks.UiUpdateRunnable(activity, 11));
                    return;
                }
            case 15:
                {
                    ResultCallback callback = (ResultCallback) target;
                    AppConfig config = (AppConfig) payload;
                    Info_Activity_SA activity = (Info_Activity_SA) callback.target;
                    activity.applyConfig(config);
                    return;
                }
            case 16:
                {
                    TaskDispatcher dispatcher = (TaskDispatcher) target;
                    ApiResponse response = (ApiResponse) payload;
                    Activity activity = (Info_Activity_SA) dispatcher.target;
                    // Uses response.label, and gives ServerLoadRunnable selector 21 with the
                    // activity.
                    String label = response.label;
                    Log.d("animeslayer_home", label);
                    activity.runOnUiThread(new ServerLoadRunnable(activity, label, 21));
                    return;
                }
            case 17:
                {
                    Server_Activity_SA activity = (Server_Activity_SA) target;
                    // payload is a page URL, and its last path segment with every '?' removed
                    // becomes the id given to UrlResolver. For "host/v/abc?" the id is "abc"; with
                    // no '/', lastIndexOf returns -1 and the whole string is used.
                    String pageUrl = (String) payload;
                    try {
                        String videoId = pageUrl.substring(pageUrl.lastIndexOf("/") + 1).replace("?", "");
                        // resolve is called synchronously on this thread. Any exception, including
                        // one from resolve, skips the add below, so the server list stays
                        // unchanged.
                        String videoUrl = new UrlResolver(activity.resolverContext, activity.resolverClient).resolve(videoId);
                        System.out.println("Vinovo URL: " + videoUrl);
                        // The new entry stores the resolved URL with the activity's title, image
                        // and info, plus the original page URL; updateServerList runs only after
                        // the entry is added.
                        activity.serverList.add(new ServerEntry(videoUrl, "\u0633\u064a\u0631\u0641\u0631 : VN", activity.itemTitle,
                                activity.itemImage, activity.itemInfo, pageUrl));
                        activity.updateServerList();
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("ErrorVinovo: " + e.getMessage());
                    }
                    return;
                }
            case 18:
                {
                    ResultCallback callback = (ResultCallback) target;
                    AppConfig config = (AppConfig) payload;
                    Server_Activity_SA activity = (Server_Activity_SA) callback.target;
                    activity.applyConfig(config);
                    return;
                }
            case 19:
                {
                    SyncRunnable ref = (SyncRunnable) target;
                    ApiResponse response = (ApiResponse) payload;
                    Fragment fragment = ref.fragment;
                    String label = response.label;
                    Log.d("animeslayer_home", label);
                    // Selector 29 is passed with the fragment; the call is skipped when the
                    // fragment has no activity.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new ServerLoadRunnable(fragment, label, 29));
                    }
                    return;
                }
            case 20:
                {
                    SyncRunnable ref = (SyncRunnable) target;
                    AppConfig config = (AppConfig) payload;
                    ref.fragment.applyConfig(config);
                    return;
                }
            case 21:
                {
                    ResultCallback callback = (ResultCallback) target;
                    AppConfig config = (AppConfig) payload;
                    SearchFragment fragment = (SearchFragment) callback.target;
                    fragment.applyConfig(config);
                    return;
                }
            case 22:
                {
                    // Follows the same pattern as kind 14, but for cached_response_sm.txt holding
                    // HTML. Parsing happens here, and applying the result is deferred to kind 23
                    // through the Handler.
                    Episeod_Activity_SM activity = (Episeod_Activity_SM) target;
                    Handler handler = (Handler) payload;
                    StringBuilder builder = new StringBuilder();
                    try {
                        FileInputStream stream = activity.openFileInput("cached_response_sm.txt");
                        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            builder.append(line);
                        }
                        reader.close();
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String html = builder.toString();
                    System.out.println("html : " + html);
                    // Each element matched by the CSS selector becomes one SeasonEpisodeItem. With
                    // no match the list is empty, and kind 23 then shows the empty state.
                    fj.d_2 links = wc.d_2.z(html).J("div.Seasons--Episodes div.Episodes--Seasons--Episodes a");
                    int size = links.size();
                    ArrayList list = new ArrayList<>();
                    for (int index = 0; index < size; index++) {
                        String href = links.e(index).a("href");
                        String title = links.e(index).h();
                        String seasonId;
                        // activity.coverUrl is read once and passed in two argument positions, as
                        // in kind 14.
                        list.add(new SeasonEpisodeItem(title, href, activity.seriesName, seasonId = activity.coverUrl,
                                activity.pageUrl, activity.sourceUrl, seasonId));
                    }
                    // Posts a new task of kind 23 with the same activity, so the list is applied
                    // on the Handler's thread rather than the thread that parsed it.
                    handler.post(new ActivityTask(activity, 23, list));
                    return;
                }
            case 23:
                {
                    Episeod_Activity_SM activity = (Episeod_Activity_SM) target;
                    List list = (List) payload;
                    // The scraped order is newest first; show it oldest first
                    Collections.reverse(list);
                    ArrayList episodes;
                    // The diff is computed while episodes still holds the old items. clear and
                    // addAll then replace its contents in place, keeping the same list object on
                    // the activity.
                    androidx.recyclerview.widget.m_2 diffResult = DiffUtilHelper.calculate(
                            new ListDiffCallback(4, episodes = activity.episodes, list));
                    episodes.clear();
                    episodes.addAll(list);
                    // Sends the diff's changes to the adapter; notifyDataSetChanged below then
                    // rebinds every row as well.
                    diffResult.a(activity.adapter);
                    // The empty view is shown (0 is View.VISIBLE) only when the new list has no
                    // items.
                    if (!episodes.isEmpty()) {
                        activity.emptyView.setVisibility(8);
                    } else {
                        activity.emptyView.setVisibility(0);
                    }
                    activity.adapter.notifyDataSetChanged();
                    activity.progressBar.setVisibility(8);
                    activity.recyclerView.setVisibility(0);
                    // After the reversal, position 0 holds the first item of the reversed list.
                    activity.recyclerView.scrollToPosition(0);
                    return;
                }
            case 24:
                {
                    EpisodeFetchCallback callback = (EpisodeFetchCallback) target;
                    List list = (List) payload;
                    Episeod_Activity_SM activity = (Episeod_Activity_SM) callback.activity;
                    // Does the same replacement as kind 23, reached through an
                    // EpisodeFetchCallback; here the progress bar is hidden before the diff
                    // instead of after it.
                    activity.progressBar.setVisibility(8);
                    // reverse changes the caller's list in place, so the caller sees the new order
                    // too.
                    Collections.reverse(list);
                    ArrayList episodes;
                    androidx.recyclerview.widget.m_2 diffResult = DiffUtilHelper.calculate(
                            new ListDiffCallback(4, episodes = activity.episodes, list));
                    episodes.clear();
                    episodes.addAll(list);
                    diffResult.a(activity.adapter);
                    if (!episodes.isEmpty()) {
                        activity.emptyView.setVisibility(8);
                    } else {
                        activity.emptyView.setVisibility(0);
                    }
                    activity.adapter.notifyDataSetChanged();
                    activity.recyclerView.setVisibility(0);
                    activity.recyclerView.scrollToPosition(0);
                    return;
                }
            case 25:
                {
                    EpisodeListHolder holder = (EpisodeListHolder) target;
                    List list = (List) payload;
                    Episeod_Activity_SM activity = holder.activity;
                    Collections.reverse(list);
                    ArrayList episodes;
                    androidx.recyclerview.widget.m_2 diffResult = DiffUtilHelper.calculate(
                            new ListDiffCallback(4, episodes = activity.episodes, list));
                    episodes.clear();
                    episodes.addAll(list);
                    diffResult.a(activity.adapter);
                    // Tests the incoming list rather than episodes; both have the same size after
                    // addAll, so the outcome matches kinds 23 and 24.
                    activity.emptyView.setVisibility(list.isEmpty() ? 0 : 8);
                    activity.adapter.notifyDataSetChanged();
                    activity.progressBar.setVisibility(8);
                    activity.recyclerView.setVisibility(0);
                    activity.recyclerView.scrollToPosition(0);
                    return;
                }
            case 26:
                {
                    TaskDispatcher dispatcher = (TaskDispatcher) target;
                    AppConfig config = (AppConfig) payload;
                    Info_Activity_SM activity = (Info_Activity_SM) dispatcher.target;
                    activity.applyConfig(config);
                    return;
                }
            case 27:
                {
                    ResultCallback callback = (ResultCallback) target;
                    ApiResponse response = (ApiResponse) payload;
                    Activity activity = (Info_Activity_SM) callback.target;
                    String id = response.id;
                    Log.d("wecima_home", id);
                    // Logs response.id and queues a ResultDispatcher with selector 8 on the
                    // activity's UI thread.
                    activity.runOnUiThread(new ResultDispatcher(activity, id, 8));
                    return;
                }
            case 28:
                {
                    ResultCallback callback = (ResultCallback) target;
                    AppConfig config = (AppConfig) payload;
                    Server_Activity_SM activity = (Server_Activity_SM) callback.target;
                    activity.applyConfig(config);
                    return;
                }
            default:
                {
                    // Reached for every kind outside 0 to 28, so any unlisted value is treated as
                    // an AnimationProxyCallback paired with an ApiResponse.
                    AnimationProxyCallback callback = (AnimationProxyCallback) target;
                    ApiResponse response = (ApiResponse) payload;
                    Fragment fragment = callback.fragment;
                    String id = response.id;
                    Log.d("wecima_home", id);
                    if (fragment.getActivity() != null) {
                        // Selector 24 is passed with the fragment; the call is skipped when
                        // getActivity() returns null.
                        fragment.getActivity().runOnUiThread(new ResultDispatcher(fragment, id, 24));
                    }
                    return;
                }
        }
    }
}
