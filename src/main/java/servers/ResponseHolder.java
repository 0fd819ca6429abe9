package servers;

import android.util.Log;
import android.view.View;

import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch.TaskDispatcher;
import app.holders.HolderSupport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import resolvers.HostResolver;

/**
 * okhttp callback of the SV server screen's own requests:
 * ResponseHolder(activity, int[] retries, client, request, kind). A failed request is sent again
 * up to three times, then the retry panel is shown. Kind 2, server_web_sv.json: its keys fill the
 * screen's same-named fields (hosts, mirrors, patterns), then the episode's streams are fetched
 * (fetchStreams). Kind 1, an embed page, and kind 0, the page a posted form answers with: a page
 * with the site's data-page JSON goes to TaskDispatcher.parseStreams, otherwise its video links
 * are added (LinkCallbacks.add).
 */
public final class ResponseHolder implements Callback {
    public final Server_Activity_SV activity;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;

    public ResponseHolder(Server_Activity_SV activity, Object retries, Object client, Object request, int kind) {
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
        Log.e("ResponseHolder", "kind " + kind + ": " + e.getMessage());
        activity.runOnUiThread(() -> {
            activity.progressAnimation.setVisibility(View.GONE);
            Server_Activity_SV.showServerList(activity);
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        String body;
        try {
            body = HolderSupport.body(response);
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        if (kind == 2) {
            try {
                copyStrings(new JSONObject(body.trim()), activity);
            } catch (JSONException e) {
                onFailure(call, new IOException("server config: " + e.getMessage()));
                return;
            }
            activity.runOnUiThread(() -> activity.fetchStreams(activity.detailUrl));
            return;
        }
        page(activity, body, response.request().url().toString());
    }

    /** A loaded page: its data-page streams (TaskDispatcher 17), else its video links. */
    static void page(Server_Activity_SV activity, String html, String referer) {
        if (html.contains("data-page")) {
            new TaskDispatcher(activity, 17).parseStreams(html);
            return;
        }
        ArrayList<String> links = HostResolver.videoLinks(html);
        if (links.isEmpty()) {
            Log.e("ResponseHolder", "no video link in " + referer);
        }
        for (String link : links) {
            LinkCallbacks.add(activity, link, null, referer);
        }
    }

    /** Copies each string member of the config into the screen's String field of the same name. */
    private static void copyStrings(JSONObject config, Object screen) {
        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                Field field = screen.getClass().getField(key);
                if (field.getType() == String.class) {
                    field.set(screen, config.optString(key));
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.d("ResponseHolder", "server config key without field: " + key);
            }
        }
    }
}
