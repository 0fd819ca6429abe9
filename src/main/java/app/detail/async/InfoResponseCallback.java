/*
 * Handles the OkHttp result for a title's pages and stores what it finds on the shared
 * Info_Activity_CM. With kind 0 the info page yields the watch URL, description, genre, year and
 * state, and InfoUiUpdater is posted to show them; with kind 1 the watch page's episode matches
 * are counted and EpisodeCountTask is posted. Network failures re-enqueue the same request with
 * this callback, sharing one counter, and give up after three retries. Activity fields are written
 * on the network thread before the UI task that reads them is posted.
 */
package app.detail.async;

import com.app.cimacloud.Server_CM.Activity.Info_Activity_CM;

import java.io.IOException;
import java.util.AbstractCollection;

import app.callbacks2.UiCallback;
import app.callbacks2.UiTaskRunnable;
import app.dispatch.EpisodeCountTask;

import dj.k_2;

import ji.d0_2;
import ji.g0_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetch entity information and load it onto the UI
 */

public final class InfoResponseCallback implements Callback {

    // "kind" selects: 0 = parses the info page, 1 = counts the episodes on the watch page
    public final int kind;
    public final Info_Activity_CM activity;
    /**
     * A one-element array, so the retry count survives re-enqueues of this same callback;
     * InfoUiUpdater creates it starting at {0}.
     */
    public final int[] attempts;
    public final d0_2 client;
    public final g0_2 request;

    public InfoResponseCallback(Info_Activity_CM activity, int[] attempts, d0_2 client, g0_2 request, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.attempts = attempts;
        this.client = client;
        this.request = request;
    }

    @Override
    public final void onFailure(Call call, IOException t) {
        if(kind == 0) {
            t.printStackTrace();
            int value = attempts[0];
            // Starting from 0, the first three failures raise the count to 1, 2 and 3 and retry;
            // the fourth sees 3, so at most four requests are made before code 24 is posted.
            if (value < 3) {
                value += 1;
                attempts[0] = value;
                client.a(request).enqueue(this);
            } else {
                activity.runOnUiThread(new UiTaskRunnable(this, t, 24));
            }
        }else{
            t.printStackTrace();
            int value = attempts[0];
            // Same retry limit as kind 0, but the final failure is posted with code 26.
            if (value < 3) {
                value += 1;
                attempts[0] = value;
                client.a(request).enqueue(this);
            } else {
                activity.runOnUiThread(new UiTaskRunnable(this, t, 26));
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        boolean ch = response.isSuccessful();
        if(kind == 0) {
            try {
                // When response.isSuccessful() is false, nothing is parsed and InfoUiUpdater kind 1
                // reports the failed load.
                if (ch) {
                    // body.string() reads the whole body and closes it, so only the unsuccessful
                    // branch closes it explicitly.
                    String checkhtml = body.string();
                    k_2 doc = wc.d_2.z(checkhtml);
                    String pic = doc.J(activity.watchLinkSelector).a("href");
                    activity.watchUrl = pic;
                    System.out.println("url_watch : " + activity.watchUrl);

                    activity.description = doc.J("div.infoAndWatch div.infoB div.StoryArea p").h();
                    System.out.println("description : " + activity.description);

                    // Each info item's label text decides which field it fills; items with no
                    // label match are skipped.
                    for (k_2 part : doc.J(activity.infoItemSelector)) {
                        k_2 label_morphoo = part.K(activity.labelSelector);
                        if (label_morphoo == null) continue;
                        String label = label_morphoo.M().trim();

                        // year / genre
                        if (label.contains("نوع")) {
                            AbstractCollection<k_2> list = part.J(activity.valueSelector);
                            StringBuilder sb = new StringBuilder();
                            // Genre values are joined with " • ", so two values Drama and Action
                            // give "Drama • Action".
                            for (k_2 value : list) {
                                if (sb.length() > 0) sb.append(" • ");
                                sb.append(value.M().trim());
                            }
                            activity.genre = sb.toString();
                        } else if (label.contains("تاريخ اصدار") || label.contains("تاريخ الإصدار")) {
                            k_2 d = part.K(activity.valueSelector);
                            if (d != null) activity.year = d.M().trim();
                        }

                        // State
                        if (label.contains("مسلسل")) activity.state = "مسلسل";
                        else if (label.contains("فيلم")) activity.state = "فيلم";
                        else if (label.contains("برنامج")) activity.state = "برنامج";
                    }

                    System.out.println("genre : " + activity.genre);
                    System.out.println("year : " + activity.year);
                    System.out.println("getstate : " + activity.state);

                    // Posted only after every field above is set, since InfoUiUpdater reads them
                    // from the activity.
                    activity.runOnUiThread(new InfoUiUpdater(this, 0));

                } else {
                    body.close();
                    activity.runOnUiThread(new InfoUiUpdater(this, 1));
                }
            } catch (Exception t2) {
                t2.printStackTrace();
                // Read or parse errors are not retried; they are reported once with code 25.
                activity.runOnUiThread(new UiTaskRunnable(this, t2, 25));
            }
        }else{
            try {
                if (ch) {
                    String html = body.string();
                    k_2 document = wc.d_2.z(html);
                    int count = document.J(activity.episodeSelector).size();
                    System.out.println("size: " + count);

                    // With 12 matches this gives "عدد الحلقات : 12" (number of episodes: 12),
                    // stored before EpisodeCountTask is posted with the count and the raw HTML.
                    activity.episodesText = "عدد الحلقات : " + count;

                    activity.runOnUiThread(new EpisodeCountTask(this, count, html, 10));
                } else {
                    body.close();
                    activity.runOnUiThread(new UiCallback(this, 9));
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.runOnUiThread(new UiTaskRunnable(this, e, 27));
            }
        }
    }
}
