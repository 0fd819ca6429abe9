/*
 * An OkHttp callback that fills the FS episode screen. onResponse reads the page body and selects
 * its episode anchors. It builds one EpisodeItem per anchor from that anchor's text and href, the
 * activity's title, image, detailUrl and mainUrl, and the url this callback was made with.
 */
package app.server;

import android.view.View;

import com.app.cimacloud.Server_FS.Activity.Episeod_Activity_FS;

import java.io.IOException;
import java.util.ArrayList;

import app.holders.HolderSupport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The FS title page's episode links (div#epAll a) as okhttp callback: they replace the screen's
 * list and ActionRunnable 1 binds them; a failure shows the retry button.
 */
public final class EpisodesCallback implements Callback {
    public final Episeod_Activity_FS activity;
    public final String url;

    public EpisodesCallback(Episeod_Activity_FS activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(() -> {
            activity.loadingView.setVisibility(View.GONE);
            activity.retryButton.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        // If reading the body throws an IOException, it goes to onFailure, so the user sees the
        // same retry button as for a network failure.
        try {
            fj.d_2 links = wc.d_2.z(HolderSupport.body(response)).J("div#epAll a");
            ArrayList<fsmodel.EpisodeItem> found = new ArrayList<>();
            for (int i = 0; i < links.size(); i++) {
                dj.k_2 link = (dj.k_2) links.get(i);
                found.add(new fsmodel.EpisodeItem(link.M().trim(), link.c("href"), activity.title, activity.image,
                        activity.detailUrl, activity.mainUrl, url));
            }
            // The shared episodes list is only changed on the UI thread. Collecting into found
            // first leaves the old entries in place until every anchor has been read.
            activity.runOnUiThread(() -> {
                activity.episodes.clear();
                activity.episodes.addAll(found);
                new ActionRunnable(this, 1).run();
            });
        } catch (IOException e) {
            onFailure(call, e);
        }
    }
}
