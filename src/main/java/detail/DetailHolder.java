package detail;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;

import app.callbacks.UiActionRunnable;
import app.holders.HolderSupport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of the five home requests UiActionRunnable mode 24 sends for
 * DetailFragment: DetailHolder(fragment, int[] retries, client, request, kind). Kind 3 (the
 * picked page) fills firstItems (UiActionRunnable 25), 5 secondItems (21), 0 thirdItems (22),
 * 1 fourthItems (23); kind 2 is read into no row. A failure is sent again up to three times, then
 * logged (the rows already shown stay).
 */
public final class DetailHolder implements Callback {
    public final DetailFragment fragment;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;

    public DetailHolder(DetailFragment fragment, Object retries, Object client, Object request, int kind) {
        this.fragment = fragment;
        this.retries = retries;
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (!HolderSupport.retry(retries, client, request, this)) {
            Log.e("DetailHolder", "row " + kind + " failed", e);
        }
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
            switch (kind) {
                case 3: HolderSupport.addItems(body, fragment.firstItems); post(25); break;
                case 5: HolderSupport.addItems(body, fragment.secondItems); post(21); break;
                case 0: HolderSupport.addItems(body, fragment.thirdItems); post(22); break;
                case 1: HolderSupport.addItems(body, fragment.fourthItems); post(23); break;
                default: Log.d("DetailHolder", "row " + kind + " loaded " + body.length() + " chars"); break;
            }
        } catch (JSONException e) {
            Log.e("DetailHolder", "row " + kind + " unreadable", e);
        }
    }

    private void post(int mode) {
        HolderSupport.post(fragment, new UiActionRunnable(this, mode));
    }
}
