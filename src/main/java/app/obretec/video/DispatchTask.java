/*
 * Runs one of many small UI, config and ad hand-offs, chosen by the integer kind given at
 * construction. Each branch casts target and payload to the types that kind expects and passes the
 * payload on: most unwrap a callback's stored screen and call applyConfig, applyResponse or
 * loadInfo, some post a site string to the UI thread, and kinds 0, 15, 22 and 23 fill episode
 * lists and their RecyclerView. The casts happen only when run is called, so a kind paired with
 * the wrong target or payload types fails there with ClassCastException. Any kind outside 0–28 is
 * handled by the PmListFragment default branch.
 */
package app.obretec.video;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.Server_JO.Activity.Episeod_Activity_JO;
import com.app.cimacloud.Server_JO.Activity.Info_Activity_JO;
import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;
import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;
import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_MP.Activity.Episeod_Activity_MP;
import com.app.cimacloud.Server_MP.Activity.Info_Activity_MP;
import com.app.cimacloud.Server_MP.Activity.Server_Activity_MP;
import com.app.cimacloud.Server_PM.Activity.Episeod_Activity_PM;
import com.app.cimacloud.Server_PM.Activity.Info_Activity_PM;
import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;
import com.unity3d.ads.UnityAds;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.scrape.PageCallback;
import app.adapters.ItemsAdapter;
import app.callbacks2.ResultRouter;
import app.callbacks2.ListDiffCallback;
import app.detail.async.CallbackDispatcher;
import app.ads.AppConfig;
import app.ads.ApiResponse;
import app.ads.ScrapeCallback;
import app.ads.InterstitialAdManager;
import app.ads.VideoAdManager;
import app.handlers2.UiDispatchTask;
import app.detail.RequestCallback;
import app.detail.FavoritesFragment;
import app.ui.tasks.MainCallback;
import app.ui.tasks.UiUpdateRunnable;
import app.callback.MoHomeFragment;
import app.callback.ResponseCallback;
import v4.TrackHolder;
import app.ui.listeners.ResultCallback;
import app.anime3rb.Anime3rbHomeCallback;
import app.mp.MpListFragment;
import app.cinema.CinemaHomeCallback;
import app.pm.PmListFragment;
import app.episodes.mp.MpEpisode;
import app.episodes.pm.PmEpisode;
import app.html.HtmlParser;
import app.html.node.HtmlNode;
import app.html.select.HtmlNodeList;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run: 0–28 each have their own case, and every other value falls
     * through to the default branch.
     */
    private final int kind;
    /**
     * Usually the callback that received the result, cast per kind. Kinds 15 and 22 use the
     * episode activity itself.
     */
    private final Object target;
    /**
     * The result to deliver: an AppConfig, ApiResponse, List, String or Handler, depending on
     * kind.
     */
    private final Object payload;

    /**
     * The argument order (target, kind, payload) differs from the field order. Nothing is checked
     * here; a wrong pairing shows up only when run casts.
     */
    public DispatchTask(final Object target, final int kind, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PageCallback callback = (PageCallback) target;
                List list = (List) payload;
                Episeod_Activity_JO activity = (Episeod_Activity_JO) callback.owner;
                RecyclerView.Adapter adapter = activity.adapter;
                ArrayList episodes = activity.episodes;
                // The adapter is built lazily over the activity's own episodes list, so later runs
                // only notify it. Because it holds that same list instance, the clear/addAll below
                // changes what it displays.
                if (adapter == null) {
                    ItemsAdapter itemsAdapter = new ItemsAdapter(activity, episodes, 8);
                    activity.adapter = itemsAdapter;
                    activity.recyclerView.setAdapter(itemsAdapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                activity.recyclerView.setLayoutManager(activity.layoutManager);
                activity.recyclerView.setHasFixedSize(true);
                episodes.clear();
                episodes.addAll(list);
                // An empty result shows the "no episodes" text instead of leaving a blank list.
                if (!episodes.isEmpty()) {
                    activity.notEpsText.setVisibility(View.GONE);
                } else {
                    activity.notEpsText.setVisibility(View.VISIBLE);
                }
                activity.loadingView.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
                // Jumps back to the first item so a reload starts at the top rather than at the
                // old scroll position.
                activity.recyclerView.scrollToPosition(0);
                break;
            }
            case 1: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                AppConfig config = (AppConfig) payload;
                Info_Activity_JO activity = (Info_Activity_JO) dispatcher.target;
                activity.loadInfo(config);
                break;
            }
            case 2: {
                ResultRouter router = (ResultRouter) target;
                ApiResponse response = (ApiResponse) payload;
                Activity activity = (Info_Activity_JO) router.target;
                // String.valueOf turns a null animeWitcherSite into the text "null", so the log
                // call and UiDispatchTask kind 17 always receive a non-null string.
                String site = String.valueOf(response.animeWitcherSite);
                Log.d("site_animewitcher", site);
                // runOnUiThread runs the task at once if already on the UI thread, otherwise it
                // queues the task there.
                activity.runOnUiThread(new UiDispatchTask(activity, site, 17));
                break;
            }
            case 3: {
                ResultRouter router = (ResultRouter) target;
                AppConfig config = (AppConfig) payload;
                Server_Activity_JO activity = (Server_Activity_JO) router.target;
                activity.applyConfig(config);
                break;
            }
            case 4: {
                RequestCallback callback = (RequestCallback) target;
                ApiResponse response = (ApiResponse) payload;
                Fragment fragment = callback.fragment;
                String site = String.valueOf(response.animeWitcherSite);
                Log.d("animewitcher_home", site);
                // getActivity() is null once the fragment is detached; in that case the site value
                // is dropped and nothing else happens.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new UiDispatchTask(fragment, site, 28));
                }
                break;
            }
            case 5: {
                RequestCallback callback = (RequestCallback) target;
                AppConfig config = (AppConfig) payload;
                callback.fragment.applyConfig(config);
                break;
            }
            case 6: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                AppConfig config = (AppConfig) payload;
                FavoritesFragment screen = (FavoritesFragment) dispatcher.target;
                screen.applyConfig(config);
                break;
            }
            case 7: {
                MainCallback callback = (MainCallback) target;
                AppConfig config = (AppConfig) payload;
                String anime3rbUrl = config.anime3rbUrl;
                String anime3rbMode = config.anime3rbMode;
                // The URL is printed even when the conditions below skip loading it.
                System.out.println("mainanime3rb : " + anime3rbUrl);
                // Loads only when the mode contains "webview" and the URL is non-empty.
                // A null anime3rbMode skips loading.
                if (anime3rbMode != null && anime3rbMode.contains("webview") && anime3rbUrl != null && !anime3rbUrl.isEmpty()) {
                    Activity activity = callback.activity;
                    ((MyApplication) activity.getApplication()).getWebView(activity).loadUrl(anime3rbUrl);
                }
                break;
            }
            case 8: {
                MainCallback callback = (MainCallback) target;
                ApiResponse response = (ApiResponse) payload;
                callback.activity.applyResponse(response);
                break;
            }
            case 9: {
                ResultRouter router = (ResultRouter) target;
                AppConfig config = (AppConfig) payload;
                VideoPlayerActivity activity = (VideoPlayerActivity) router.target;
                // Only playerSetting is copied from the config; the other AppConfig fields are not
                // used by this kind.
                activity.playerSetting = config.playerSetting;
                break;
            }
            case 10: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                AppConfig config = (AppConfig) payload;
                MoHomeFragment host = (MoHomeFragment) dispatcher.target;
                host.applyConfig(config);
                break;
            }
            case 11: {
                ResponseCallback callback = (ResponseCallback) target;
                ApiResponse response = (ApiResponse) payload;
                callback.host.applyResponse(response);
                break;
            }
            case 12: {
                ScrapeCallback callback = (ScrapeCallback) target;
                String body = (String) payload;
                MyApplication application = (MyApplication) callback.context;
                try {
                    // optString falls back to "No result" when the key is missing. A body that is
                    // not valid JSON leaves authResult at its previous value and only logs the
                    // error.
                    application.authResult = new JSONObject(body).optString("result", "No result");
                    Log.d("AuthSignIn", "Result: " + application.authResult);
                } catch (JSONException e) {
                    Log.e("AuthSignIn", "Error parsing response: " + e.getMessage());
                }
                break;
            }
            case 13: {
                ScrapeCallback callback = (ScrapeCallback) target;
                AppConfig config = (AppConfig) payload;
                InterstitialAdManager manager = (InterstitialAdManager) callback.context;
                // Starts Unity Ads with the game id from the remote config, and the manager itself
                // receives the initialization callbacks.
                UnityAds.initialize(manager.context, config.unityGameId, manager.testMode, manager);
                break;
            }
            case 14: {
                ScrapeCallback callback = (ScrapeCallback) target;
                AppConfig config = (AppConfig) payload;
                VideoAdManager manager = (VideoAdManager) callback.context;
                // Same initialization as kind 13, but for the video ad manager's context, test
                // flag and listener.
                UnityAds.initialize(manager.context, config.unityGameId, manager.testMode, manager);
                break;
            }
            case 15: {
                Episeod_Activity_MP activity = (Episeod_Activity_MP) target;
                Handler handler = (Handler) payload;
                // Reads the cached page that was saved to app-private storage. readLine drops line
                // breaks, so the lines are joined with no separator: "a\nb" becomes "ab".
                StringBuilder builder = new StringBuilder();
                try {
                    FileInputStream stream = activity.openFileInput("cached_response_mp.txt");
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
                HtmlNode document = HtmlParser.parse(html);
                HtmlNodeList links = document.select(activity.linkSelector);
                HtmlNodeList titles = document.select(activity.titleSelector);
                // Links and titles are paired by index, so the i-th title is assumed to belong to
                // the i-th link; the loop count comes from the link count alone.
                int size = links.size();
                for (int i = 0; i < size; i++) {
                    String title = titles.pick(i).text();
                    String href = links.pick(i).attr("href");
                    // New episodes are appended without clearing the list first.
                    activity.episodes.add(new MpEpisode(title, href, activity.seriesTitle, activity.coverImage,
                            activity.seriesLink, activity.coverImage));
                }
                // Hands the UI refresh (UiUpdateRunnable kind 5) to the handler once the list is
                // filled, so views are touched only through that handler.
                handler.post(new UiUpdateRunnable(activity, 5));
                break;
            }
            case 16: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                AppConfig config = (AppConfig) payload;
                Info_Activity_MP activity = (Info_Activity_MP) dispatcher.target;
                activity.applyConfig(config);
                break;
            }
            case 17: {
                ResultCallback callback = (ResultCallback) target;
                ApiResponse response = (ApiResponse) payload;
                Activity activity = (Info_Activity_MP) callback.target;
                String site = response.anime3rbSite;
                Log.d("anime3rb_home", site);
                activity.runOnUiThread(new TrackHolder(activity, 13, site));
                break;
            }
            case 18: {
                ResultCallback callback = (ResultCallback) target;
                AppConfig config = (AppConfig) payload;
                Server_Activity_MP activity = (Server_Activity_MP) callback.target;
                activity.applyConfig(config);
                break;
            }
            case 19: {
                Anime3rbHomeCallback callback = (Anime3rbHomeCallback) target;
                ApiResponse response = (ApiResponse) payload;
                Fragment fragment = callback.fragment;
                String site = response.anime3rbSite;
                Log.d("anime3rb_home", site);
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new TrackHolder(fragment, 21, site));
                }
                break;
            }
            case 20: {
                Anime3rbHomeCallback callback = (Anime3rbHomeCallback) target;
                AppConfig config = (AppConfig) payload;
                callback.fragment.applyConfig(config);
                break;
            }
            case 21: {
                ResultCallback callback = (ResultCallback) target;
                AppConfig config = (AppConfig) payload;
                MpListFragment screen = (MpListFragment) callback.target;
                screen.applyConfig(config);
                break;
            }
            case 22: {
                Episeod_Activity_PM activity = (Episeod_Activity_PM) target;
                String result = (String) payload;
                ArrayList episodes = activity.episodes;
                // The single-entry page is added only when the result is non-empty and contains
                // "0". For example, "10" adds the entry and hides the empty view, while "1" or
                // null adds nothing and shows it. The list is not cleared first.
                if (result != null && !result.isEmpty() && result.contains("0")) {
                    episodes.add(new PmEpisode("\u0627\u0644\u0641\u064a\u0644\u0645", activity.pageUrl,
                            activity.seriesName, activity.coverUrl, activity.pageUrl, activity.sourceUrl,
                            activity.coverUrl));
                    activity.emptyView.setVisibility(View.GONE);
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                RecyclerView.Adapter adapter = activity.adapter;
                if (adapter == null) {
                    // The adapter is created on first use over the same episodes list, with layout
                    // type 11.
                    ItemsAdapter itemsAdapter = new ItemsAdapter(activity, episodes, 11);
                    activity.adapter = itemsAdapter;
                    activity.recyclerView.setAdapter(itemsAdapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                activity.recyclerView.setLayoutManager(activity.layoutManager);
                activity.recyclerView.setHasFixedSize(true);
                activity.progressBar.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
                break;
            }
            case 23: {
                ScrapeCallback callback = (ScrapeCallback) target;
                List list = (List) payload;
                // Reverses the caller's list in place before it is compared and copied.
                Collections.reverse(list);
                Episeod_Activity_PM activity = (Episeod_Activity_PM) callback.context;
                // The diff has to be computed before episodes is cleared, because it compares the
                // old contents with the new list; after clear/addAll the old items are gone.
                DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ListDiffCallback(3, activity.episodes, list));
                ArrayList episodes = activity.episodes;
                episodes.clear();
                episodes.addAll(list);
                // Uses activity.adapter directly, so that adapter must already exist when this
                // kind runs.
                diff.dispatchUpdatesTo(activity.adapter);
                if (!episodes.isEmpty()) {
                    activity.emptyView.setVisibility(View.GONE);
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                activity.adapter.notifyDataSetChanged();
                activity.progressBar.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.recyclerView.scrollToPosition(0);
                break;
            }
            case 24: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                AppConfig config = (AppConfig) payload;
                Info_Activity_PM activity = (Info_Activity_PM) dispatcher.target;
                activity.applyConfig(config);
                break;
            }
            case 25: {
                ResultCallback callback = (ResultCallback) target;
                ApiResponse response = (ApiResponse) payload;
                Activity activity = (Info_Activity_PM) callback.target;
                String site = response.topCinemaSite;
                // String.valueOf keeps the log message non-null if topCinemaSite is missing.
                Log.d("topcinema_home", String.valueOf(site));
                // TrackHolder kind 29 receives the site, possibly null, on the UI thread.
                activity.runOnUiThread(new TrackHolder(activity, 29, site));
                break;
            }
            case 26: {
                ResultCallback callback = (ResultCallback) target;
                AppConfig config = (AppConfig) payload;
                Server_Activity_PM activity = (Server_Activity_PM) callback.target;
                activity.applyConfig(config);
                break;
            }
            case 27: {
                CinemaHomeCallback callback = (CinemaHomeCallback) target;
                ApiResponse response = (ApiResponse) payload;
                callback.fragment.applyResponse(response);
                break;
            }
            case 28: {
                CinemaHomeCallback callback = (CinemaHomeCallback) target;
                AppConfig config = (AppConfig) payload;
                callback.fragment.applyConfig(config);
                break;
            }
            // Catches kind 29 and any other unlisted value, so an unexpected kind is still cast as
            // ResultCallback/AppConfig/PmListFragment.
            default: {
                ResultCallback callback = (ResultCallback) target;
                AppConfig config = (AppConfig) payload;
                PmListFragment screen = (PmListFragment) callback.target;
                screen.applyConfig(config);
                break;
            }
        }
    }
}
