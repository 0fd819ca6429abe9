/*
 * Applies a season answer to an Episeod_Activity_MO found through the callback's retryState
 * holder. Kind 0 only swaps the loading view for the error layout. Otherwise episodeList, which
 * the activity draws, is cleared, refilled by addEpisodes from the JSON payload and redrawn with
 * showEpisodes, and the empty view shows when nothing was added.
 */
package helperui;

import android.view.View;

import com.app.cimacloud.Server_MO.Activity.Episeod_Activity_MO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;

import app.ui.tasks.ScrapeCallback;
import momodel.EpisodeItem;

/**
 * Posted by app.ui.tasks.ScrapeCallback kind 4 on the Episeod_Activity_MO of its holder: kind 1
 * with the picked season's answer, whose episodes replace the rows; kind 0 with the failure, which
 * shows the retry layout.
 */
public final class HolderTask implements Runnable {
    public final ScrapeCallback owner;
    public final Serializable payload;
    public final int kind;

    public HolderTask(ScrapeCallback owner, Serializable payload, int kind) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        // owner.retryState must hold an ActivityHolder whose activity is an Episeod_Activity_MO,
        // or this cast throws.
        Episeod_Activity_MO activity = (Episeod_Activity_MO) ((helpers.ActivityHolder) owner.retryState).activity;
        if (kind == 0) {
            activity.loadingView.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        activity.episodeList.clear();
        try {
            // The String cast sits inside the try, so a non-String payload takes the same error
            // path as a JSON parse failure.
            addEpisodes(activity, (String) payload);
        } catch (Exception e) {
            e.printStackTrace();
            // Entries added before the failure are removed, so the error layout shows over an
            // empty list instead of a partial one.
            activity.episodeList.clear();
            Episeod_Activity_MO.showEpisodes(activity);
            activity.loadingView.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        Episeod_Activity_MO.showEpisodes(activity);
        activity.emptyView.setVisibility(activity.episodeList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The episodes of a season answer: result.episodes, result itself as an array, or episodes. */
    public static void addEpisodes(Episeod_Activity_MO activity, String body) throws org.json.JSONException {
        // Only a leading "[" after trimming picks the array parser; anything else must parse as an
        // object, or JSONException propagates.
        Object root = body.trim().startsWith("[") ? new JSONArray(body) : new JSONObject(body);
        JSONArray episodes = root instanceof JSONArray ? (JSONArray) root : null;
        if (episodes == null) {
            JSONObject object = (JSONObject) root;
            Object result = object.opt("result");
            // A result array wins, then episodes inside a result object, then a top-level
            // episodes; a result of any other type falls through to the top-level episodes.
            episodes = result instanceof JSONArray ? (JSONArray) result
                    : result instanceof JSONObject ? ((JSONObject) result).optJSONArray("episodes")
                    : object.optJSONArray("episodes");
        }
        if (episodes == null) {
            return;
        }
        for (int i = 0; i < episodes.length(); i++) {
            JSONObject episode = episodes.optJSONObject(i);
            if (episode == null) {
                continue;
            }
            JSONObject inner = episode.optJSONObject("episode") != null ? episode.optJSONObject("episode") : episode;
            // With no number, the name uses the entry's 1-based position counting skipped entries,
            // so the third element gives 3; str and down fall back from the nested episode to the
            // outer entry.
            activity.episodeList.add(new EpisodeItem("الحلقة " + inner.optString("number", String.valueOf(i + 1)),
                    inner.optString("_id"), activity.posterUrl, activity.seriesTitle, activity.seriesId,
                    inner.optString("str", episode.optString("str")), activity.seriesTitle, activity.backdropUrl,
                    activity.releaseYear, activity.genres, activity.overview, activity.seasonCount, activity.rating,
                    activity.language, inner.optString("down", episode.optString("down")), activity.sourceName));
        }
    }
}
