package app.holders;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.models.ListItem;

import ji.d0_2;
import ji.g0_2;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What the R8-merged okhttp callbacks ("...Holder(screen, int[] retries, client, request, kind)")
 * share: run a runnable on the screen's UI thread, send a failed request again (3 times at most,
 * counted in the shared int[]), and read a response body.
 */
public final class HolderSupport {
    private HolderSupport() {
    }

    /** Runs r on the UI thread of owner (an Activity or an attached Fragment); else on the main looper. */
    public static void post(Object owner, Runnable r) {
        if (owner instanceof Activity) {
            ((Activity) owner).runOnUiThread(r);
        } else if (owner instanceof Fragment) {
            if (((Fragment) owner).getActivity() != null) {
                ((Fragment) owner).getActivity().runOnUiThread(r);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /** Sends request again through client while retries[0] is below 3; true when it did. */
    public static boolean retry(Object retries, Object client, Object request, Callback callback) {
        if (!(retries instanceof int[]) || ((int[]) retries)[0] >= 3) {
            return false;
        }
        if (client instanceof d0_2 && request instanceof g0_2) {
            ((int[]) retries)[0]++;
            ((d0_2) client).a((g0_2) request).enqueue(callback);
            return true;
        }
        if (client instanceof OkHttpClient && request instanceof Request) {
            ((int[]) retries)[0]++;
            ((OkHttpClient) client).newCall((Request) request).enqueue(callback);
            return true;
        }
        return false;
    }

    /** The body of a successful response; IOException for an unsuccessful one. */
    public static String body(Response response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("Unexpected code " + response.code());
        }
        return response.body().string();
    }

    /**
     * Adds a ListItem(image, title, link) for every object of the body's item array (the body
     * itself, or its "hits", "data", "results" or "items" array, also inside a "response" wrapper);
     * animeslayer rows name their members anime_name, anime_cover_image_url and anime_id. Returns
     * how many were added.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int addItems(String body, List out) throws JSONException {
        String text = body.trim();
        JSONArray rows = null;
        if (text.startsWith("[")) {
            rows = new JSONArray(text);
        } else {
            JSONObject root = new JSONObject(text);
            // An API that wraps its rows in "response" (animeslayer): {response: [...] | {data: [...]}}.
            if (root.optJSONArray("response") != null) {
                rows = root.optJSONArray("response");
            } else if (root.optJSONObject("response") != null) {
                root = root.optJSONObject("response");
            }
            for (String name : new String[]{"hits", "data", "results", "items"}) {
                if (root.optJSONArray(name) != null) {
                    rows = root.optJSONArray(name);
                    break;
                }
            }
        }
        if (rows == null) {
            return 0;
        }
        int added = 0;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null) {
                continue;
            }
            out.add(new ListItem(first(row, "image", "img", "poster", "cover", "thumb", "thumbnail", "anime_cover_image_url"),
                    first(row, "title", "name", "anime_name"), first(row, "url", "link", "slug", "objectID", "id", "anime_id")));
            added++;
        }
        return added;
    }

    /**
     * The cards of a list or search page: a JSON body as {@link #addItems}; an HTML page gives a
     * ListItem(image, title, link) for each linked poster once (title from the link's title or the
     * image's alt, links made absolute against base). Returns how many were added.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int addCards(String body, String base, List out) throws JSONException {
        if (!body.trim().startsWith("<")) {
            return addItems(body, out);
        }
        java.util.HashSet<String> seen = new java.util.HashSet<>();
        int added = 0;
        for (org.jsoup.nodes.Element link : org.jsoup.Jsoup.parse(body, base == null ? "" : base).select("a[href]:has(img)")) {
            org.jsoup.nodes.Element img = link.selectFirst("img");
            String href = link.absUrl("href");
            String name = link.hasAttr("title") ? link.attr("title") : img.attr("alt");
            if (name.trim().isEmpty() || !seen.add(href)) {
                continue;
            }
            out.add(new ListItem(img.hasAttr("data-src") ? img.absUrl("data-src") : img.absUrl("src"), name.trim(), href));
            added++;
        }
        return added;
    }

    /**
     * A server_web_XX.json host-settings answer onto a server screen: each string member of its
     * first "data" entry (or of the object itself) goes into the screen's public String field of
     * the same name; members without such a field are left out.
     */
    public static void hostSettings(String body, Object screen) throws JSONException {
        JSONObject root = new JSONObject(body.trim());
        JSONArray data = root.optJSONArray("data");
        JSONObject entry = data != null ? data.optJSONObject(0) : root;
        for (java.util.Iterator<String> keys = entry == null ? java.util.Collections.emptyIterator() : entry.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                java.lang.reflect.Field field = screen.getClass().getField(key);
                if (field.getType() == String.class) {
                    field.set(screen, entry.optString(key));
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                android.util.Log.d("HolderSupport", "host setting without field: " + key);
            }
        }
    }

    /** The first of the named members that is present, as a string, or "". */
    public static String first(JSONObject row, String... names) {
        for (String name : names) {
            if (row.has(name) && !row.isNull(name)) {
                return row.optString(name);
            }
        }
        return "";
    }
}
