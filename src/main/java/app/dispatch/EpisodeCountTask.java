package app.dispatch;

import android.content.Context;

import com.app.cimacloud.Server_CM.Activity.Info_Activity_CM;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.detail.async.EpisodeClickListener;
import app.detail.async.InfoResponseCallback;
import app.detail.async.InfoUiUpdater;

/**
 * UI step of InfoResponseCallback kind 1 ("check" mode of Info_Activity_CM): the watch page was
 * read and its episodes counted. The page is cached in cached_response_cm.txt, which
 * Episeod_Activity_CM then lists without fetching it again; the count (episodesText) and the
 * details are shown, and the watch button opens the episode list.
 */
public final class EpisodeCountTask implements Runnable {
    public final InfoResponseCallback callback;
    public final int count;
    public final String html;
    public final int kind;

    public EpisodeCountTask(InfoResponseCallback callback, int count, String html, int kind) {
        this.callback = callback;
        this.count = count;
        this.html = html;
        this.kind = kind;
    }

    @Override
    public void run() {
        Info_Activity_CM activity = callback.activity;
        try (OutputStream out = activity.openFileOutput("cached_response_cm.txt", Context.MODE_PRIVATE)) {
            out.write(html.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Info_Activity_CM.showDetails(activity);
        activity.episodesView.setText(activity.episodesText);
        activity.watchButton.setOnClickListener(new EpisodeClickListener(new InfoUiUpdater(callback, 0), 0));
    }
}
