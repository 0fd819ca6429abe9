/*
 * Turns the DS home tab's banner and section replies into model objects on the fragment, then
 * hands control to a UI-thread step. onResponse parses the body and takes its rows from a bare
 * array or a "data" member. It appends one ListItem per object row to sections (kind 4), or one
 * AnimeGenreItemI to bannerItems for the other kinds. Bad statuses, missing bodies and network
 * errors all go through onFailure, which resends the request before it posts ResponseHandler 26
 * (kind 4) or 28. Each UI step is dropped while fragment.k() returns null.
 */
package app.ui.tasks2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import animegenrei.AnimeGenreItemI;
import app.detail.async.ResponseHandler;
import app.models.ListItem;
import ji.d0_2;
import ji.g0_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The okhttp callback of the DS home tab's API requests: kind 0 the banner
 * (then LoadContentTask 0 asks for the sections), kind 4 the sections (then ShowSectionsTask 0).
 * A failed request is sent again up to three times before the tab shows its retry panel.
 */
public final class FragmentHolderDs implements Callback {
    public final DramaServerFragmentDs fragment;
    /**
     * One-element array, so every resend raises the same count; with the count starting at 0, the
     * original request plus three resends run before the error is posted.
     */
    public final int[] retries;
    public final d0_2 client;
    public final g0_2 request;
    public final int kind;

    public FragmentHolderDs(DramaServerFragmentDs fragment, int[] retries, d0_2 client, g0_2 request, int kind) {
        this.fragment = fragment;
        this.retries = retries;
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    private void post(Runnable r) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(r);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (retries[0] < 3) {
            retries[0]++;
            // The same request is enqueued again with this same callback, so the resend's reply
            // comes back here and sees the raised count.
            client.a(request).enqueue(this);
            return;
        }
        post(new ResponseHandler(this, e, kind == 4 ? 26 : 28));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Non-2xx statuses and missing bodies use up the same resend budget as network errors.
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(call, new IOException("Unexpected code " + response.code()));
            return;
        }
        String body = response.body().string();
        try {
            JsonArray rows = rows(JsonParser.parseString(body));
            for (JsonElement row : rows) {
                if (!row.isJsonObject()) {
                    continue;
                }
                JsonObject item = row.getAsJsonObject();
                String title = text(item, "title", "name");
                String image = text(item, "poster", "image", "cover", "thumbnail");
                String link = text(item, "slug", "id", "url");
                if (kind == 4) {
                    fragment.sections.add(new ListItem(image, title, link));
                } else {
                    AnimeGenreItemI banner = new AnimeGenreItemI();
                    banner.name = title;
                    banner.image = image;
                    banner.genres = text(item, "genres", "genre", "category");
                    banner.link = link;
                    fragment.bannerItems.add(banner);
                }
            }
            post(kind == 4 ? new ShowSectionsTask(this, 0) : new LoadContentTask(this, 0));
        } catch (RuntimeException e) {
            post(kind == 4 ? new ShowSectionsTask(this, 1) : new ResponseHandler(this, e, 27));
        }
    }

    /** The item array: the body itself, or its "data" array. */
    private static JsonArray rows(JsonElement root) {
        if (root.isJsonArray()) {
            return root.getAsJsonArray();
        }
        JsonElement data = root.getAsJsonObject().get("data");
        // An object without a "data" array yields no rows, so the success task still runs with
        // nothing added.
        return data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
    }

    /** The first of the named members present as a string, or "". */
    private static String text(JsonObject item, String... names) {
        for (String name : names) {
            JsonElement value = item.get(name);
            // A number such as id 42 is returned as "42"; objects, arrays and JSON null are
            // skipped.
            if (value != null && value.isJsonPrimitive()) {
                return value.getAsString();
            }
        }
        return "";
    }
}
