package app.obretec.video;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

import app.handlers2.UiDispatchTask;
import app.holders.HolderSupport;
import com.app.cimacloud.Server_JO.Activity.List_Activity_JO;
import ji.j0_2;
import ji.k_2;
import ji.l_2;

/**
 * okhttp callback (through ji.l_2) of List_Activity_JO's pages:
 * VideoHolder(activity, int[] retries, client, request, kind). The page's items go to
 * UiDispatchTask as an ArrayList: kind 0 (first page) with 22, which sets the adapter, any other
 * kind (a later page) with 19, which appends. A failure is sent again up to three times, then
 * shows the retry layout (21 / 18); an unreadable page 23 / 20.
 */
public final class VideoHolder implements l_2 {
    public final List_Activity_JO activity;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;

    public VideoHolder(List_Activity_JO activity, Object retries, Object client, Object request, int kind) {
        this.activity = activity;
        this.retries = retries;
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onFailure(k_2 call, IOException e) {
        if (HolderSupport.retry(retries, client, request, this)) {
            return;
        }
        activity.runOnUiThread(new UiDispatchTask(this, e, kind == 0 ? 21 : 18));
    }

    @Override
    public void onResponse(k_2 call, j0_2 response) throws IOException {
        String body;
        try {
            body = HolderSupport.body(response);
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        ArrayList<Object> items = new ArrayList<>();
        try {
            HolderSupport.addItems(body, items);
            activity.runOnUiThread(new UiDispatchTask(this, items, kind == 0 ? 22 : 19));
        } catch (JSONException e) {
            activity.runOnUiThread(new UiDispatchTask(this, e, kind == 0 ? 23 : 20));
        }
    }
}
