/*
 * Turns a season page response for Episeod_Activity_SM into episode rows, or retries and then
 * reports failure. The activity's series name, cover, page and source URLs are copied into every
 * row, and all view work is posted to the UI thread.
 */
package app.ads;

import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;

import java.io.IOException;
import java.util.ArrayList;

import app.callbacks.ActivityTask;
import app.holders.HolderSupport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import smmodels.SeasonEpisodeItem;

/**
 * okhttp callback of a WeCima season page for Episeod_Activity_SM: its episode
 * links go to app.callbacks.ActivityTask kind 24 (which hides the progress first); a failed request (sent again up to three times first) shows the retry layout.
 */
public final class EpisodeFetchCallback implements Callback {
    public final Episeod_Activity_SM activity;
    /**
     * Kept with client and request so HolderSupport.retry can resend the same request with this
     * callback.
     */
    public final Object retries;
    public final Object client;
    public final Object request;

    public EpisodeFetchCallback(Episeod_Activity_SM activity, Object retries, Object client, Object request) {
        this.activity = activity;
        this.retries = retries;
        this.client = client;
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // True means another attempt was sent, so this failure is not reported yet.
        if (HolderSupport.retry(retries, client, request, this)) {
            return;
        }
        // okhttp calls back off the main thread, so the error layout is shown through
        // runOnUiThread.
        activity.runOnUiThread(activity::showLoadError);
    }

    @Override
    public void onResponse(Call call, Response response) {
        String html;
        try {
            html = HolderSupport.body(response);
        } catch (IOException e) {
            // An unreadable body takes the same retry-then-error path as a network failure.
            onFailure(call, e);
            return;
        }
        fj.d_2 links = wc.d_2.z(html).J("div.Seasons--Episodes div.Episodes--Seasons--Episodes a");
        ArrayList<SeasonEpisodeItem> list = new ArrayList<>();
        // No matching anchors gives an empty list, which is still handed to task 24.
        for (int i = 0; i < links.size(); i++) {
            // coverUrl fills two fields of each row.
            list.add(new SeasonEpisodeItem(links.e(i).h(), links.e(i).a("href"), activity.seriesName,
                    activity.coverUrl, activity.pageUrl, activity.sourceUrl, activity.coverUrl));
        }
        activity.runOnUiThread(new ActivityTask(this, 24, list));
    }
}
