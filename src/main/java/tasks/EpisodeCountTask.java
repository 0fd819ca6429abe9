/*
 * Shows an episode count on the Info_Activity_DS screen held by the DramaFetchCallback; kind is
 * stored but not read.
 */
package tasks;

import com.app.cimacloud.Server_DS.Activity.Info_Activity_DS;

import app.callbacks3.DramaFetchCallback;

/** UI step of DramaFetchCallback kind 1: shows the counted episodes on Info_Activity_DS. */
public final class EpisodeCountTask implements Runnable {
    public final int count;
    public final int kind;
    public final DramaFetchCallback callback;

    public EpisodeCountTask(int count, int kind, DramaFetchCallback callback) {
        this.count = count;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        Info_Activity_DS activity = callback.activity;
        // The text is the fixed label followed by the number, so a count of 12 ends in "12".
        activity.episodeCountText.setText("عدد الحلقات : " + count);
    }
}
