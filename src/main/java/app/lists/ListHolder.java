package app.lists;

import java.io.IOException;

import org.json.JSONException;

import com.app.cimacloud.Server_YO.Activity.List_Activity_YO;

import app.dispatch2.DispatchTask;
import app.handlers.ActivityUiRunnable;
import app.holders.HolderSupport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of List_Activity_YO: ListHolder(activity, int[] retries,
 * client, request, kind). The item array is read into activity.items, then DispatchTask opcode
 * 27 (kind 0) or 28 (kind 1) shows it; a failure is sent again up to three times, then
 * ActivityUiRunnable 6 / 7 shows the retry layout.
 */
public final class ListHolder implements Callback {
    public final List_Activity_YO activity;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;

    public ListHolder(List_Activity_YO activity, Object retries, Object client, Object request, int kind) {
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
        HolderSupport.post(activity, new ActivityUiRunnable(this, e, kind == 0 ? 6 : 7));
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
            HolderSupport.addItems(body, activity.items);
            HolderSupport.post(activity, new DispatchTask(this, kind == 0 ? 27 : 28));
        } catch (JSONException e) {
            onFailure(call, new IOException(e));
        }
    }
}
