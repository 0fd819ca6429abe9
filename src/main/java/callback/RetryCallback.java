package callback;

import android.view.View;

import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.holders.HolderSupport;
import app.server.callbacks2.ActivityStepRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of the SM screen's host config (server_web_sm.json):
 * RetryCallback(activity, int[] attempts, client, request, kind). A failed request is sent again
 * up to three times, then the retry panel is shown. The config's serverName is kept, the list view
 * is bound (ActivityStepRunnable 2) and the episode page is loaded in the hidden WebView, whose
 * server links come back through JavascriptBridge.
 */
public final class RetryCallback implements Callback {
    public final Server_Activity_SM activity;
    public final Object attempts;
    public final Object client;
    public final Object request;
    public final int kind;

    public RetryCallback(Server_Activity_SM activity, Object attempts, Object client, Object request, int kind) {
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
            activity.loadingAnimation.setVisibility(View.GONE);
            Server_Activity_SM.showRetry(activity);
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            JSONObject config = new JSONObject(HolderSupport.body(response));
            activity.serverName = config.optString("serverName", activity.serverName);
        } catch (IOException e) {
            onFailure(call, e);
            return;
        } catch (JSONException e) {
            onFailure(call, new IOException(e));
            return;
        }
        activity.runOnUiThread(new ActivityStepRunnable(activity, 2));
        activity.runOnUiThread(() -> Server_Activity_SM.loadInWebView(activity, activity.detailUrl));
    }
}
