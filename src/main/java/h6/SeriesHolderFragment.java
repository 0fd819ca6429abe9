package h6;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;

import app.handlers.ActivityUiRunnable;
import app.holders.HolderSupport;
import app.series.SeriesFragment;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Despite the name, the okhttp callback of the YO home's row requests:
 * SeriesHolderFragment(fragment, int[] retries, client, request, kind), kind 0-3 = rows 2-5. A
 * failure is sent again up to three times, then ActivityUiRunnable 11-14 (rows 0-1 show the retry
 * panel, rows 2-3 only hide the loader); an answer's items fill the row's list and the row shows.
 */
public final class SeriesHolderFragment implements Callback {
    public final SeriesFragment fragment;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;

    public SeriesHolderFragment(SeriesFragment fragment, Object retries, Object client, Object request, int kind) {
        this.fragment = fragment;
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
        HolderSupport.post(fragment, new ActivityUiRunnable(this, e, 11 + Math.min(kind, 3)));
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
        ArrayList items = kind == 0 ? fragment.list1 : kind == 1 ? fragment.list2 : kind == 2 ? fragment.list3 : fragment.list4;
        RecyclerView row = kind == 0 ? fragment.recyclerView2 : kind == 1 ? fragment.recyclerView3
                : kind == 2 ? fragment.recyclerView4 : fragment.recyclerView5;
        try {
            HolderSupport.addItems(body, items);
        } catch (JSONException e) {
            onFailure(call, new IOException(e));
            return;
        }
        HolderSupport.post(fragment, () -> {
            fragment.progressBar.setVisibility(View.GONE);
            row.setLayoutManager(new LinearLayoutManager(fragment.m(), LinearLayoutManager.HORIZONTAL, false));
            row.setAdapter(new app.adapters.ListAdapter(fragment.k(), 8, items));
            row.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        });
    }
}
