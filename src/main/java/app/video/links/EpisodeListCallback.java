/*
 * Loads the title page through OkHttp and, on failure, asks HolderSupport.retry to try again,
 * sharing one retry counter across attempts. Each anchor in the returned HTML is checked against
 * episode markers; kept links become EpisodeItem rows tied to the series and page. The rows then
 * replace activity.episodes on the UI thread, because OkHttp's enqueue callbacks run on a
 * background thread.
 */
package app.video.links;

import com.app.cimacloud.Server_SV.Activity.Episeod_Activity_SV;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import app.holders.HolderSupport;
import app.model.EpisodeItem;
import app.ui.tasks.UiUpdateRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The SV title page (3 retries): its episode links (newest first on the page) go to
 * activity.episodes, or one "الفيلم" row when it has none; UiUpdateRunnable 17 shows them.
 */
public final class EpisodeListCallback implements Callback {
    public final Episeod_Activity_SV activity;
    /**
     * A one-element array, so HolderSupport.retry can change the count in place while the field
     * stays final.
     */
    public final int[] retries = {0};
    public final Object client, request;

    public EpisodeListCallback(Episeod_Activity_SV activity, Object client, Object request) {
        this.activity = activity;
        this.client = client;
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // When retry makes no further attempt, the error screen is shown on the UI thread.
        if (!HolderSupport.retry(retries, client, request, this)) {
            activity.runOnUiThread(() -> Episeod_Activity_SV.showError(activity));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        String page;
        try {
            page = HolderSupport.body(response);
        } catch (IOException e) {
            // A failed body read takes the same retry path as a network failure.
            onFailure(call, e);
            return;
        }
        ArrayList<EpisodeItem> found = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();
        // Parsing with pageUrl as base lets absUrl make relative hrefs such as /ep-2 absolute, so
        // the comparisons below see full urls.
        for (Element link : Jsoup.parse(page, activity.pageUrl).select("a[href]")) {
            String href = link.absUrl("href");
            String name = link.text().trim();
            boolean episode = href.contains("episode") || href.contains("%d8%ad%d9%84%d9%82%d8%a9") || name.contains("حلقة");
            // seen.add is false for an href already kept, so only the first anchor per target
            // survives, in page order; unnamed links and the page's own link are skipped.
            if (episode && !name.isEmpty() && !href.equals(activity.pageUrl) && seen.add(href)) {
                found.add(new EpisodeItem(href, name, name, activity.seriesName, activity.pageUrl));
            }
        }
        // With no episode links, the page is treated as a single film that points back to itself.
        if (found.isEmpty()) {
            found.add(new EpisodeItem(activity.pageUrl, "الفيلم", "الفيلم", activity.seriesName, activity.pageUrl));
        }
        activity.runOnUiThread(() -> {
            activity.episodes.clear();
            activity.episodes.addAll(found);
            new UiUpdateRunnable(this, 17).run();
        });
    }
}
