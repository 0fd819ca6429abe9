package app.callbacks2;

import android.util.Log;

import java.io.IOException;

import app.holders.HolderSupport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback R8 merged for several screens: RequestHolder(owner, int[]
 * retries, client, request, query, kind). A failed request is sent again up to three times, then
 * the kind's failure runnable is posted; a response is kept in body and the kind's runnable posted.
 * Kinds: 3 Info_Activity_JO (ActionRunnable), 4 the MO favorites/search fragment and 5
 * Info_Activity_MO (app.detail.UiTask); the screens not yet written use 0 FragmentConstantsE,
 * 1 Info_Activity_BO, 2 ServerPanel and 6 Server_Activity_PO (failure runnables only).
 */
public final class RequestHolder implements Callback {
    public final Object owner;
    public final Object retries;
    public final Object client;
    public final Object request;
    /** The fifth argument: the request URL or the application the token came from. */
    public final Object query;
    public final int kind;
    public String body;

    public RequestHolder(Object owner, Object retries, Object client, Object request, Object query, int kind) {
        this.owner = owner;
        this.retries = retries;
        this.client = client;
        this.request = request;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (HolderSupport.retry(retries, client, request, this)) {
            return;
        }
        Runnable r;
        switch (kind) {
            case 0: r = new app.ui.TaskRunnable(this, e, 8); break;
            case 1: r = new UiTaskRunnable(this, e, 2); break;
            case 2: r = new UiTaskRunnable(this, e, 21); break;
            case 3: r = new app.handlers2.UiDispatchTask(this, e, 15); break;
            case 4: r = new app.detail.TaskRunnable(this, e, 4); break;
            case 5: r = new app.detail.TaskRunnable(this, e, 7); break;
            case 6: r = new app.tasks.ErrorUiTask(this, e, 20); break;
            default:
                Log.e("RequestHolder", "request failed, kind " + kind, e);
                return;
        }
        HolderSupport.post(owner, r);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            body = HolderSupport.body(response);
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        switch (kind) {
            case 3: readJoInfo(); HolderSupport.post(owner, new app.obretec.video.InfoDetailsRunnable(this, 1)); break;
            case 4:
                // The Algolia hits become the tab's cards before FavoritesRunnable 0 binds them.
                try {
                    HolderSupport.addItems(body, ((app.detail.FavoritesFragment) owner).favoritesList);
                } catch (org.json.JSONException e) {
                    Log.e("RequestHolder", "search hits unreadable", e);
                }
                HolderSupport.post(owner, new app.detail.FavoritesRunnable(this, 0));
                break;
            case 5: readMoInfo(); HolderSupport.post(owner, new app.detail.UiTask(this, 5)); break;
            default: Log.d("RequestHolder", "kind " + kind + " loaded " + body.length() + " chars"); break;
        }
    }

    /**
     * Kind 3: the texts of the title's Firestore document (fields.<name>.stringValue, or the
     * stringValues of an arrayValue joined with " • ") for InfoDetailsRunnable 1; a text the
     * document lacks stays null and shows its placeholder.
     */
    private void readJoInfo() {
        com.app.cimacloud.Server_JO.Activity.Info_Activity_JO info = (com.app.cimacloud.Server_JO.Activity.Info_Activity_JO) owner;
        try {
            org.json.JSONObject fields = new org.json.JSONObject(body).optJSONObject("fields");
            if (fields == null) {
                return;
            }
            info.storyText = field(fields, "story", "description", "overview");
            info.genreText = field(fields, "genres", "genre", "tags");
            info.typeText = field(fields, "type", "category");
            info.infoText = field(fields, "season", "year", "aired");
            info.episodesText = field(fields, "episodes", "episodes_count", "episodesCount");
        } catch (org.json.JSONException e) {
            Log.e("RequestHolder", "JO document unreadable", e);
        }
    }

    /**
     * Kind 5 (MO info, "auth" mode): the work's result fields, as app.ui.tasks.ScrapeCallback kind
     * 1 reads them in the other mode, for UiTask 5; a field the work lacks stays null and shows
     * its placeholder.
     */
    private void readMoInfo() {
        com.app.cimacloud.Server_MO.Activity.Info_Activity_MO info = (com.app.cimacloud.Server_MO.Activity.Info_Activity_MO) owner;
        try {
            org.json.JSONObject result = new org.json.JSONObject(body).getJSONObject("result");
            info.releaseYear = result.optString("release_year", null);
            info.storyText = result.optString("overview_ar", null);
            info.seasonCount = result.optString("season_count", null);
            info.movieFlag = result.optString("is_movie", null);
            org.json.JSONArray genres = result.optJSONArray("genres_ar");
            StringBuilder text = new StringBuilder();
            for (int i = 0; genres != null && i < genres.length(); i++) {
                text.append(i > 0 ? " • " : "").append(genres.optString(i));
            }
            info.genreText = text.toString();
        } catch (org.json.JSONException e) {
            Log.e("RequestHolder", "MO work unreadable", e);
        }
    }

    private static String field(org.json.JSONObject fields, String... names) {
        for (String name : names) {
            org.json.JSONObject value = fields.optJSONObject(name);
            if (value == null) {
                continue;
            }
            if (value.has("stringValue")) {
                return value.optString("stringValue");
            }
            if (value.has("integerValue")) {
                return value.optString("integerValue");
            }
            org.json.JSONArray values = value.optJSONObject("arrayValue") == null ? null
                    : value.optJSONObject("arrayValue").optJSONArray("values");
            if (values != null) {
                StringBuilder joined = new StringBuilder();
                for (int i = 0; i < values.length(); i++) {
                    String text = values.optJSONObject(i) == null ? "" : values.optJSONObject(i).optString("stringValue");
                    if (!text.isEmpty()) {
                        joined.append(joined.length() == 0 ? "" : " • ").append(text);
                    }
                }
                return joined.toString();
            }
        }
        return null;
    }
}
