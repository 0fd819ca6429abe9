package serverhandlers;

import android.view.View;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.holders.HolderSupport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of the RO screen's server JSON (server_web_ro.json):
 * ServerLoadCallback(activity, int[] attempts, client, request, kind). A failed request is sent
 * again up to three times, then the retry panel is shown. The JSON's routing patterns go to
 * applyPatterns, then the episode's watch link is asked for (loadWatch).
 */
public final class ServerLoadCallback implements Callback {
    public final Server_Activity_RO activity;
    public final Object attempts;
    public final Object client;
    public final Object request;
    public final int kind;

    public ServerLoadCallback(Server_Activity_RO activity, Object attempts, Object client, Object request, int kind) {
        this.activity = activity;
        this.attempts = attempts;
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (HolderSupport.retry(attempts, client, request, this)) {
            return;
        }
        activity.runOnUiThread(() -> {
            activity.progressBar.setVisibility(View.GONE);
            Server_Activity_RO.showCheckLayout(activity);
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        JSONObject json;
        try {
            json = new JSONObject(HolderSupport.body(response).trim());
        } catch (IOException e) {
            onFailure(call, e);
            return;
        } catch (JSONException e) {
            onFailure(call, new IOException("server JSON: " + e.getMessage()));
            return;
        }
        activity.applyPatterns(json);
        Server_Activity_RO.loadWatch(activity);
    }
}
