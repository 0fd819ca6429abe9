package app.info;

import com.app.cimacloud.Server_PO.Activity.Info_Activity_PO;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.UiLoadTask;
import app.holders.HolderSupport;
import app.tasks.ErrorUiTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of the PO title details POST (UiLoadTask 27): InfoCallback(activity, int[]
 * retries, client, request, kind). The JSON answer (the object itself or its "data") gives story,
 * type and extra info to the activity and the genre to ErrorUiTask 15, which fills and shows the
 * panel; an answer that is not such JSON still shows the panel (UiLoadTask 28). A failure is sent
 * again up to three times, then ErrorUiTask 16 shows the retry panel.
 */
public final class InfoCallback implements Callback {
    public final Info_Activity_PO activity;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;

    public InfoCallback(Info_Activity_PO activity, Object retries, Object client, Object request, int kind) {
        this.activity = activity;
        this.retries = retries;
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (HolderSupport.retry(retries, client, request, this)) {
            return;
        }
        activity.runOnUiThread(new ErrorUiTask(this, e, 16));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try {
            body = HolderSupport.body(response);
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        try {
            JSONObject root = new JSONObject(body.trim());
            JSONObject info = root.optJSONObject("data") != null ? root.optJSONObject("data") : root;
            activity.story = HolderSupport.first(info, "story", "description", "desc", "overview");
            activity.type = HolderSupport.first(info, "type", "cartoon_type", "kind");
            activity.extraInfo = HolderSupport.first(info, "year", "release_date", "date", "extra");
            String genre = HolderSupport.first(info, "genre", "category", "categories", "genres");
            JSONArray genres = info.optJSONArray("genres");
            if (genres != null) {
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < genres.length(); i++) {
                    Object g = genres.get(i);
                    String name = g instanceof JSONObject ? HolderSupport.first((JSONObject) g, "name", "title") : String.valueOf(g);
                    names.append(names.length() == 0 ? "" : "، ").append(name);
                }
                genre = names.toString();
            }
            activity.runOnUiThread(new ErrorUiTask(this, genre, 15));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.runOnUiThread(new UiLoadTask(this, 28));
        }
    }
}
