package app.video.scrape;

import android.util.Log;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

import app.scrape.ScrapeListener;
import app.videos.VideoItem;

/**
 * Vudeo result listener of the RO server screen (app.handlers3.WatchCallback, kind 16, for a watch
 * url matching scraperPattern): the player's address becomes the server row "سيرفر : VO", with
 * the watch page's baseUrl as Referer.
 */
public final class ScrapeCallback implements ScrapeListener {
    public final Server_Activity_RO activity;
    public final String baseUrl;
    public final int kind;

    public ScrapeCallback(Server_Activity_RO activity, String baseUrl, int kind) {
        this.activity = activity;
        this.baseUrl = baseUrl;
        this.kind = kind;
    }

    @Override
    public void onFetchFailed() {
        Log.d("ScrapeCallback", "Vudeo page could not be read (kind " + kind + ")");
    }

    @Override
    public void onVudeoLink(String title, String url) {
        activity.runOnUiThread(() -> {
            activity.videoItems.add(new VideoItem(url, "سيرفر : VO", activity.showName, activity.episode, activity.detailUrl, baseUrl));
            Server_Activity_RO.postUiUpdate(activity);
        });
    }
}
