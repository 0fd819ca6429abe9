/*
 * Turns one MP home row response into MpItems and fills that row of the fragment. onResponse reads
 * the body, gathers items from the page's ld+json scripts and posts show, while onFailure first
 * lets HolderSupport.retry take over and otherwise posts an empty-home check. All four holders
 * write into the same fragment's four item lists, so the error panel depends on every row, not
 * just this one.
 */
package page;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import app.callback.UiLoadTask;
import app.holders.HolderSupport;
import app.home.banner.ItemAdapter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import mpmodel.MpItem;

/**
 * okhttp callback of the four MP home rows (UiLoadTask 10): PageHolder(fragment, int[] retries,
 * client, request, kind). The page's ld+json item list (as the MP list screen reads it) becomes
 * MpItems of the row the kind names - 2 first (UiLoadTask 11), 4 second (8), 0 third (9) and 1
 * fourth (bound here). A failure is sent again up to three times, then the retry panel shows when
 * no row has anything.
 */
public final class PageHolder implements Callback {
    public final PageFragment fragment;
    /**
     * Retries, client and request are kept only to be handed back to HolderSupport.retry together
     * with this holder.
     */
    public final Object retries;
    public final Object client;
    public final Object request;
    /**
     * Selects the row in show: 2, 4 and 0 pick the first three rows, and any other value lands in
     * the fourth.
     */
    public final int kind;

    public PageHolder(PageFragment fragment, Object retries, Object client, Object request, int kind) {
        this.fragment = fragment;
        this.retries = retries;
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A true result means HolderSupport.retry has taken the failure over, so nothing is shown
        // from this call.
        if (HolderSupport.retry(retries, client, request, this)) {
            return;
        }
        // The check is posted like show, and the error panel appears only when all four rows are
        // still empty, so one failed row leaves rows that already loaded on screen.
        HolderSupport.post(fragment, () -> {
            if (fragment.firstItems.isEmpty() && fragment.secondItems.isEmpty() && fragment.thirdItems.isEmpty()
                    && fragment.fourthItems.isEmpty()) {
                PageFragment.showError(fragment);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try {
            // A body that cannot be read is handled as a failed call, so it goes through the same
            // retry path.
            body = HolderSupport.body(response);
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        ArrayList rowItems = new ArrayList<>();
        // Items from every ld+json script on the page accumulate in one list, in page order.
        for (Element script : Jsoup.parse(body).select("script[type=application/ld+json]")) {
            try {
                // A missing itemListElement gives null and the loop ends at once; a script that is
                // not a JSON object throws, and the catch skips only the rest of that script.
                JSONArray list = new JSONObject(script.data()).optJSONArray("itemListElement");
                for (int i = 0; list != null && i < list.length(); i++) {
                    // Entries without an item object are skipped, and optString gives an empty
                    // string for a missing image, name or url.
                    JSONObject item = list.getJSONObject(i).optJSONObject("item");
                    if (item != null) {
                        // The site suffix in the pattern is removed and the rest trimmed, so a
                        // name made of a title plus that suffix ends up as just the title.
                        rowItems.add(new MpItem(item.optString("image"),
                                item.optString("name").replaceAll("- Anime3rb أنمي عرب", "").trim(), item.optString("url")));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Parsing stays on okhttp's callback thread, and only the finished list is handed over to
        // touch the views.
        HolderSupport.post(fragment, () -> show(rowItems));
    }

    /** On the UI thread: fills the kind's row and binds it. */
    @SuppressWarnings("unchecked")
    private void show(ArrayList rowItems) {
        switch (kind) {
            case 2:
                // Items are appended to the fragment's list rather than replacing it, and showRow
                // then hides the header and more button when the list is still empty.
                fragment.firstItems.addAll(rowItems);
                new UiLoadTask(this, 11).run();
                fragment.showRow(fragment.firstHeader, fragment.firstMoreButton, fragment.firstItems);
                break;
            case 4:
                fragment.secondItems.addAll(rowItems);
                new UiLoadTask(this, 8).run();
                fragment.showRow(fragment.secondHeader, fragment.secondMoreButton, fragment.secondItems);
                break;
            case 0:
                fragment.thirdItems.addAll(rowItems);
                new UiLoadTask(this, 9).run();
                fragment.showRow(fragment.thirdHeader, fragment.thirdMoreButton, fragment.thirdItems);
                break;
            default:
                fragment.fourthItems.addAll(rowItems);
                // The fourth row is bound here directly: a horizontal layout and an ItemAdapter of
                // kind 22 over the fragment's own fourthItems list.
                fragment.fourthRecycler.setLayoutManager(new LinearLayoutManager(fragment.m(), LinearLayoutManager.HORIZONTAL, false));
                fragment.fourthRecycler.setAdapter(new ItemAdapter(fragment.m(), 22, fragment.fourthItems));
                fragment.showRow(fragment.fourthHeader, fragment.fourthMoreButton, fragment.fourthItems);
                break;
        }
    }
}
