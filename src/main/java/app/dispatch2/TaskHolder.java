package app.dispatch2;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import app.fragments.FavoritesFragment;
import app.handlers.PromoFragment;
import app.holders.HolderSupport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback R8 merged for the SO, SV, YO and ZO screens:
 * TaskHolder(owner, int[] retries, client, request, kind). A failure is sent again up to three
 * times, then the kind's failure runnable is posted. A list response is read into the owner's list
 * (a JSON item array or the HTML page's cards, see HolderSupport.addCards) before the kind's
 * runnable shows it; other responses are kept in body.
 * Kinds: 0 SearchActivity_SO (a JSON array as SoItems), 1 Server_Activity_SO (server_web_so.json's hosts and
 * patterns onto its fields, then the sources JSON), 2 FavoritesFragment (SO's search panel, read as 0),
 * 3 Info_Activity_SV, 4 List_Activity_SV (a page of cards), 5 SearchActivity_SV (a page of cards;
 * an empty one ends the paging through DispatchTask 15), 6 SearchActivity_YO,
 * 7 Info_Activity_YO, 8 PromoFragment, 9 SeriesInfoFragment, 10 Info_Activity_ZO, 11 List_Activity_ZO
 * and 12 SearchActivity_ZO (a page of cards, JSON or HTML), 13 SoHomeFragment (the first page of
 * SO's list as SoItems in its first row).
 */
public final class TaskHolder implements Callback {
    public final Object owner;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;
    public String body;
    /** The address the body came from (relative links of an HTML list are made absolute against it). */
    public String base;

    public TaskHolder(Object owner, Object retries, Object client, Object request, int kind) {
        this.owner = owner;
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
        Runnable r;
        switch (kind) {
            case 0: r = new ResultDispatcher(this, e, 2); break;
            case 1: r = new ProgressRunnable(this, 0); break;
            case 2: r = new ResultDispatcher(this, e, 15); break;
            case 3: r = new ResultDispatcher(this, e, 17); break;
            case 4: r = new ResultDispatcher(this, e, 18); break;
            case 5: r = new ResultDispatcher(this, e, 19); break;
            case 6: r = new app.handlers.ActivityUiRunnable(this, e, 8); break;
            case 7: r = new app.handlers.ActivityUiRunnable(this, e, 4); break;
            case 8: r = new app.handlers.ActivityUiRunnable(this, e, 3); break;
            case 9: r = new app.handlers.ActivityUiRunnable(this, e, 15); break;
            case 10: r = new app.handlers.ActivityUiRunnable(this, e, 16); break;
            case 11: r = new app.handlers.ActivityUiRunnable(this, e, 19); break;
            case 12: r = new app.handlers.ActivityUiRunnable(this, e, 21); break;
            case 13: r = () -> app.home.HomeScreenFragment.showLoadError((app.so.SoHomeFragment) owner); break;
            default:
                Log.e("TaskHolder", "request failed, kind " + kind, e);
                return;
        }
        HolderSupport.post(owner, r);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            body = HolderSupport.body(response);
            base = response.request().url().toString();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        try {
            switch (kind) {
                case 0: if (body.trim().startsWith("[")) { soItems(body, ((com.app.cimacloud.Server_SO.Activity.SearchActivity_SO) owner).items);
                        HolderSupport.post(owner, new DispatchTask(this, 0)); } else fill(((com.app.cimacloud.Server_SO.Activity.SearchActivity_SO) owner).items, 0); break;
                case 1: HolderSupport.hostSettings(body, owner); HolderSupport.post(owner, new ProgressRunnable(this, 1)); break; // hosts and patterns, then the sources
                case 2: if (body.trim().startsWith("[")) { soItems(body, ((FavoritesFragment) owner).favorites); HolderSupport.post(owner, new DispatchTask(this, 11)); }
                        else fill(((FavoritesFragment) owner).favorites, 11); break; // SO's JSON as SoItems, as kind 0 reads them
                case 3: HolderSupport.post(owner, () -> ((com.app.cimacloud.Server_SV.Activity.Info_Activity_SV) owner).showDetails(body)); break;
                case 4: { java.util.ArrayList page = new java.util.ArrayList(); HolderSupport.addCards(body, base, page);
                    HolderSupport.post(owner, () -> ((com.app.cimacloud.Server_SV.Activity.List_Activity_SV) owner).showPage(page)); break; }
                case 5: { java.util.ArrayList page = new java.util.ArrayList(); HolderSupport.addCards(body, base, page);
                    HolderSupport.post(owner, () -> ((com.app.cimacloud.Server_SV.Activity.SearchActivity_SV) owner).showResults(page));
                    if (page.isEmpty()) HolderSupport.post(owner, new DispatchTask(this, 15)); break; } // the end: no more pages
                case 6: fill(((com.app.cimacloud.Server_YO.Activity.SearchActivity_YO) owner).items, 29); break;
                case 7: HolderSupport.post(owner, () -> ((com.app.cimacloud.Server_YO.Activity.Info_Activity_YO) owner).showDetails(body)); break;
                case 8: fill(((PromoFragment) owner).promoList, 24); break;
                case 10: HolderSupport.post(owner, () -> ((com.app.cimacloud.Server_ZO.Activity.Info_Activity_ZO) owner).showDetails(body)); break;
                case 11: case 12: { java.util.ArrayList page = new java.util.ArrayList(); HolderSupport.addCards(body, base, page);
                    HolderSupport.post(owner, () -> { if (kind == 11) ((com.app.cimacloud.Server_ZO.Activity.List_Activity_ZO) owner).showList(page);
                        else { com.app.cimacloud.Server_ZO.Activity.SearchActivity_ZO zo = (com.app.cimacloud.Server_ZO.Activity.SearchActivity_ZO) owner;
                            zo.showResults(page); zo.finished |= !body.contains("/page/" + (zo.currentPage + 1) + "/"); } }); break; } // no link to the next page: the last
                case 13: soItems(body, ((app.so.SoHomeFragment) owner).list1); HolderSupport.post(owner, ((app.so.SoHomeFragment) owner)::showFirstRow); break;
                default: Log.d("TaskHolder", "kind " + kind + " loaded " + body.length() + " chars"); break;
            }
        } catch (JSONException e) {
            onFailure(call, new IOException(e));
        }
    }

    /** SO rows (also the seedrama home's) read as List_Activity_SO reads them: SoItems keep what Info_Activity_SO shows and their sources. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void soItems(String body, List list) throws JSONException {
        org.json.JSONArray rows = new org.json.JSONArray(body.trim());
        for (int i = 0; i < rows.length(); i++) {
            org.json.JSONObject o = rows.getJSONObject(i);
            StringBuilder genres = new StringBuilder();
            org.json.JSONArray g = o.optJSONArray("genres");
            for (int j = 0; g != null && j < g.length(); j++) {
                if (g.optJSONObject(j) != null) genres.append(genres.length() > 0 ? " • " : "").append(g.optJSONObject(j).optString("title"));
            }
            org.json.JSONArray sources = o.optJSONArray("sources");
            list.add(new somodel.SoItem(o.optString("image"), o.optString("title"), o.optString("id"), genres.toString(), o.optString("year"),
                    o.optString("duration"), o.optString("type"), o.optString("description"), sources != null ? sources.toString() : "[]"));
        }
    }

    /** Reads the body's items (JSON or HTML cards) into list, then posts DispatchTask opcode (29: its default, the YO search). */
    @SuppressWarnings("rawtypes")
    private void fill(List list, int opcode) throws JSONException {
        HolderSupport.addCards(body, base, list);
        HolderSupport.post(owner, new DispatchTask(this, opcode));
    }
}
