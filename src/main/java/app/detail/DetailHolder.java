package app.detail;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import app.handlers3.ServerLoadRunnable;
import app.holders.HolderSupport;
import app.listing.ListingFragment;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of the RO home tab's three list requests (ListingFragment):
 * DetailHolder(fragment, int[] retries, client, request, kind). Kind 0 (the main link) fills the
 * first row, 1 the second, 2 the third (RO cards, romodel.RoItem, ItemAdapter kind 27). A failed request is sent
 * again up to three times, then ServerLoadRunnable 15 (kind 0: retry panel) or 11 / 12 (loader
 * only) runs; an unreadable reply ServerLoadRunnable 16.
 */
public final class DetailHolder implements Callback {
    public final ListingFragment fragment;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;

    public DetailHolder(ListingFragment fragment, Object retries, Object client, Object request, int kind) {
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
        HolderSupport.post(fragment, new ServerLoadRunnable(this, e, kind == 0 ? 15 : kind == 1 ? 11 : 12));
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
        ArrayList rowItems = kind == 0 ? fragment.firstItems : kind == 1 ? fragment.secondItems : fragment.thirdItems;
        RecyclerView row = kind == 0 ? fragment.firstRow : kind == 1 ? fragment.secondRow : fragment.thirdRow;
        TextView title = kind == 0 ? fragment.firstTitle : kind == 1 ? fragment.secondTitle : fragment.thirdTitle;
        ArrayList found = new ArrayList<>();
        try {
            // The API's rows [{id, title, image, type, description, year, duration, classification}]
            // as RO cards, which carry their details to the info screen.
            org.json.JSONArray rows = new org.json.JSONArray(body.trim());
            for (int i = 0; i < rows.length(); i++) {
                org.json.JSONObject o = rows.getJSONObject(i);
                String genres = o.optString("classification", "").trim().replaceAll("\\s*,\\s*", " • ");
                found.add(new romodel.RoItem(o.optString("image", ""), o.optString("title", ""), o.optString("id", ""),
                        genres.isEmpty() ? "ترفيهي" : genres, o.optString("year", ""), o.optString("duration", ""),
                        o.optString("type", ""), o.optString("description", "")));
            }
        } catch (JSONException e) {
            HolderSupport.post(fragment, new ServerLoadRunnable(this, new IOException(e), 16));
            return;
        }
        HolderSupport.post(fragment, () -> {
            rowItems.clear();
            rowItems.addAll(found);
            fragment.showRow(row, title, rowItems, 27);
        });
    }
}
