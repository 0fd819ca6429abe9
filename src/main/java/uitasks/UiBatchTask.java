/*
 * Applies a parsed page to one of four screens, chosen by kind. For kinds 1, 2 and 4 it fills and
 * selects the season spinner; picking a season saves its id under the series id and loads its
 * episodes, either from the season object itself or through a network request. Kinds 2 and 4 fetch
 * with retries and rebuild the episode list on the UI thread. Kind 3 only sets the genre text and
 * signals that loading finished.
 */
package uitasks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.app.cimacloud.Server_MO.Activity.Episeod_Activity_MO;
import com.app.cimacloud.Server_MO.Activity.MoApi;
import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_RO.Activity.Episeod_Activity_RO;
import com.app.cimacloud.Server_SM.Activity.Info_Activity_SM;
import com.app.cimacloud.Server_SO.Activity.Episeod_Activity_SO;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import adapters.SeasonAdapter;
import app.holders.HolderSupport;
import app.home.banner.ListAdapterFactory;
import app.ui.tasks.ScrapeCallback;
import http.HttpRequest;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Posted by app.ui.tasks.ScrapeCallback once a page was read. Kinds 1 (Episeod_Activity_MO), 2
 * (Episeod_Activity_RO) and 4 (Episeod_Activity_SO) take (season titles, index to select, season
 * JSON objects, "SpinnerPrefs"): the season spinner is filled and set, and a picked season is saved
 * under the series id and its episodes loaded. Kind 3 (Info_Activity_SM) takes (page, season count
 * text, genres, season count): the genres and the stored story and date are shown.
 */
public final class UiBatchTask implements Runnable {
    /**
     * Its context is the target screen, and run casts it by kind, so kind and context must match
     * or the cast throws.
     */
    public final ScrapeCallback owner;
    /**
     * For the spinner kinds: first is the season titles, second an Integer index, third the season
     * JSONObjects in title order, fourth the SharedPreferences. Kind 3 reads only third, as the
     * genre text.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public UiBatchTask(ScrapeCallback owner, Object first, Object second, Object third, Object fourth, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            Info_Activity_SM activity = (Info_Activity_SM) owner.context;
            activity.genreText.setText((String) third);
            Info_Activity_SM.onDataLoaded(activity);
            return;
        }
        android.app.Activity activity = (android.app.Activity) owner.context;
        // Kind 1 takes the MO spinner, 2 the RO one, and any other kind the SO one.
        Spinner spinner = kind == 1 ? ((Episeod_Activity_MO) activity).spinner
                : kind == 2 ? ((Episeod_Activity_RO) activity).seasonSpinner : ((Episeod_Activity_SO) activity).seasonSpinner;
        List seasons = (List) third;
        SharedPreferences prefs = (SharedPreferences) fourth;
        spinner.setVisibility(View.VISIBLE);
        // Positions come from the titles list but the listener indexes the season list with them,
        // so both lists need the same order and length.
        spinner.setAdapter(new SeasonAdapter(activity, (List) first));
        spinner.setSelection((Integer) second);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                JSONObject season = (JSONObject) seasons.get(position);
                // Takes both shapes, a wrapper with a nested "season" object or the season fields
                // directly; loadSeason still gets the outer object and checks its "episodes".
                JSONObject inner = season.optJSONObject("season") != null ? season.optJSONObject("season") : season;
                // "_id" wins, then "id"; with neither the id is an empty string, which is saved
                // and requested as is.
                String seasonId = inner.optString("_id", inner.optString("id"));
                // The key is the series id, so each series keeps its own saved season; apply
                // writes in the background.
                prefs.edit().putString(seriesId(activity), seasonId).apply();
                loadSeason(activity, season, seasonId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private String seriesId(android.app.Activity activity) {
        return kind == 1 ? ((Episeod_Activity_MO) activity).seriesId
                : kind == 2 ? ((Episeod_Activity_RO) activity).seriesId : ((Episeod_Activity_SO) activity).seriesId;
    }

    /**
     * MO: the season's episodes in the season object, or else its request (ScrapeCallback kind 4
     * -> helperui.HolderTask). RO and SO: the season's episodes in the object, or else the episodes
     * request of the season id; the rows open the server screen (ListAdapterFactory 13 / 16).
     */
    private void loadSeason(android.app.Activity activity, JSONObject season, String seasonId) {
        if (kind == 1) {
            Episeod_Activity_MO mo = (Episeod_Activity_MO) activity;
            mo.loadingView.setVisibility(View.VISIBLE);
            // Embedded episodes skip the network: the list is emptied and refilled from the whole
            // season JSON, and a parse error is only printed, keeping rows already added.
            if (season.optJSONArray("episodes") != null) {
                mo.episodeList.clear();
                try {
                    helperui.HolderTask.addEpisodes(mo, season.toString());
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                Episeod_Activity_MO.showEpisodes(mo);
                return;
            }
            // The season id is appended with no separator, e.g. id s7 gives base URL + API path +
            // "s7".
            String url = ((MyApplication) mo.getApplication()).config.baseUrl + ((MyApplication) mo.getApplication()).config.apiPath + seasonId;
            HttpRequest request = MoApi.request(mo, url);
            MoApi.client.newCall(request).enqueue(new ScrapeCallback(mo, new helpers.ActivityHolder(mo), MoApi.client, request, 4));
            return;
        }
        ArrayList episodes = kind == 2 ? ((Episeod_Activity_RO) activity).episodes : ((Episeod_Activity_SO) activity).episodes;
        View progress = kind == 2 ? ((Episeod_Activity_RO) activity).progressBar : ((Episeod_Activity_SO) activity).progressBar;
        progress.setVisibility(View.VISIBLE);
        if (season.optJSONArray("episodes") != null) {
            showEpisodes(activity, episodes, season.optJSONArray("episodes").toString());
            return;
        }
        // RO adds its code path after the id, SO puts the id last: for s7, RO asks
        // mainUrl+pathEpisode+s7+pathCode and SO mainUrl+codePath+s7.
        String url = kind == 2
                ? ((Episeod_Activity_RO) activity).mainUrl + ((Episeod_Activity_RO) activity).pathEpisode + seasonId + ((Episeod_Activity_RO) activity).pathCode
                : ((Episeod_Activity_SO) activity).mainUrl + ((Episeod_Activity_SO) activity).codePath + seasonId;
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(new f0_2().e(url));
        // One-element array so the anonymous callback can keep an attempt count that
        // HolderSupport.retry updates across calls.
        int[] retries = {0};
        client.a(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // When retry returns false the list is rebuilt from "[]" on the UI thread, so the
                // progress is hidden rather than left showing.
                if (!HolderSupport.retry(retries, client, request, this)) {
                    activity.runOnUiThread(() -> showEpisodes(activity, episodes, "[]"));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // A failure reading the body goes through onFailure and so shares the retry
                    // path.
                    body = HolderSupport.body(response);
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                activity.runOnUiThread(() -> showEpisodes(activity, episodes, body));
            }
        });
    }

    private void showEpisodes(android.app.Activity activity, ArrayList episodes, String body) {
        // Cleared first so that, even after a parse error part-way, only rows of this body remain.
        episodes.clear();
        try {
            // SO array bodies become EpisodeItems from each object row: the first present of url,
            // link, slug, id and of title, name, the screen title, the row's "sources" as text
            // ("[]" if absent) and mainUrl; non-object entries are skipped.
            if (kind == 4 && body.trim().startsWith("[")) {
                // SO episode rows keep their "sources" (the JsonSource Server_Activity_SO reads).
                Episeod_Activity_SO so = (Episeod_Activity_SO) activity;
                org.json.JSONArray rows = new org.json.JSONArray(body.trim());
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.optJSONObject(i);
                    if (row != null) {
                        org.json.JSONArray sources = row.optJSONArray("sources");
                        episodes.add(new app.model.EpisodeItem(HolderSupport.first(row, "url", "link", "slug", "id"),
                                HolderSupport.first(row, "title", "name"), so.title, sources != null ? sources.toString() : "[]", so.mainUrl));
                    }
                }
            } else {
                HolderSupport.addItems(body, episodes);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        if (kind == 2) {
            Episeod_Activity_RO ro = (Episeod_Activity_RO) activity;
            ro.adapter = show(ro, ro.recyclerView, ro.layoutManager, ro.emptyView, ro.progressBar, episodes, 13);
        } else {
            Episeod_Activity_SO so = (Episeod_Activity_SO) activity;
            so.adapter = show(so, so.recyclerView, so.layoutManager, so.emptyView, so.progressBar, episodes, 16);
        }
    }

    /**
     * The first call sets the layout manager and an adapter over the episodes list; later calls
     * only notify it, which works because the same list is refilled in place. Each call scrolls to
     * the top, hides the progress and shows the empty view only for an empty list.
     */
    private static androidx.recyclerview.widget.RecyclerView.Adapter show(android.app.Activity activity, androidx.recyclerview.widget.RecyclerView list,
            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager, View emptyView, View progress,
            ArrayList episodes, int adapterKind) {
        if (list.getAdapter() == null) {
            list.setLayoutManager(layoutManager);
            list.setAdapter(new ListAdapterFactory(activity, episodes, adapterKind));
        } else {
            list.getAdapter().notifyDataSetChanged();
        }
        list.scrollToPosition(0);
        progress.setVisibility(View.GONE);
        emptyView.setVisibility(episodes.isEmpty() ? View.VISIBLE : View.GONE);
        return list.getAdapter();
    }
}
