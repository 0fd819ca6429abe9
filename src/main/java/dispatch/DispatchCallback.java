/*
 * Receives one of DispatchFragment's home responses, adds its items to the row chosen by kind and
 * posts the row binding to the fragment. A read failure goes through the same retry path as a
 * network failure, while unreadable JSON is only logged and binds no row.
 */
package dispatch;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

import app.callbacks.UiActionRunnable;
import app.holders.HolderSupport;
import app.home.banner.ItemAdapter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of the four home requests UiActionRunnable mode 7 sends for
 * DispatchFragment: DispatchCallback(fragment, int[] retries, client, request, kind). Kind 2 (the
 * picked page) fills firstItems (UiActionRunnable 5), 4 secondItems (6), 0 thirdItems and 1
 * fourthItems (bound here the same way). A failure is sent again up to three times, then logged.
 */
public final class DispatchCallback implements Callback {
    public final DispatchFragment fragment;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;

    public DispatchCallback(DispatchFragment fragment, Object retries, Object client, Object request, int kind) {
        this.fragment = fragment;
        this.retries = retries;
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Once retry returns false the error is only logged; no error panel is shown.
        if (!HolderSupport.retry(retries, client, request, this)) {
            Log.e("DispatchCallback", "row " + kind + " failed", e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try {
            // A body that cannot be read is passed to onFailure, so it is retried like a failed
            // request.
            body = HolderSupport.body(response);
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        try {
            // Kind 1 and any kind other than 0, 2 or 4 land in default and fill fourthItems.
            switch (kind) {
                case 2: HolderSupport.addItems(body, fragment.firstItems); HolderSupport.post(fragment, new UiActionRunnable(this, 5)); break;
                case 4: HolderSupport.addItems(body, fragment.secondItems); HolderSupport.post(fragment, new UiActionRunnable(this, 6)); break;
                // The binding is posted through HolderSupport.post rather than done on the okhttp
                // thread, and the new adapter is kept in thirdAdapter.
                case 0: HolderSupport.addItems(body, fragment.thirdItems); HolderSupport.post(fragment, () -> fragment.thirdAdapter = bind(fragment.thirdList, fragment.thirdItems)); break;
                default: HolderSupport.addItems(body, fragment.fourthItems); HolderSupport.post(fragment, () -> fragment.fourthAdapter = bind(fragment.fourthList, fragment.fourthItems)); break;
            }
        } catch (JSONException e) {
            // No retry here, and no row is bound for this kind.
            Log.e("DispatchCallback", "row " + kind + " unreadable", e);
        }
    }

    /** A horizontal row over items (ItemAdapter kind 26, as UiActionRunnable 5 and 6 build). */
    private ItemAdapter bind(RecyclerView list, ArrayList items) {
        // Each call builds a fresh adapter over the given list.
        ItemAdapter adapter = new ItemAdapter(fragment.m(), 26, items);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(fragment.m(), LinearLayoutManager.HORIZONTAL, false));
        list.setHasFixedSize(true);
        // The row becomes visible only once its adapter and layout manager are set.
        list.setVisibility(View.VISIBLE);
        return adapter;
    }
}
