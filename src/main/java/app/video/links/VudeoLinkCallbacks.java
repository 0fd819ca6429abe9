/*
 * Handles a loaded AppConfig and the result of the Vudeo extractor for Server_Activity_SV. A
 * loaded config and an extractor error are each passed to the UI thread inside a runnable that
 * holds this object. A found link becomes a VideoEntry, followed by
 * Server_Activity_SV.showLoadingError.
 */
package app.video.links;

import android.util.Log;

import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;

import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import scrape.VudeoListener;
import config.ConfigRunnable;
import app.util.LogHelper;
import model.VideoEntry;

public final class VudeoLinkCallbacks implements ConfigLoadListener, VudeoListener {
    public final Server_Activity_SV activity;
    public VudeoLinkCallbacks(Server_Activity_SV activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
                // The config is passed on with the code 11; this class never reads it.
                activity.runOnUiThread(
                        new ConfigRunnable(
                                this,
                                11,
                                config
                        )
                );
    }

    @Override
    public void onError(String error) {
        // ReferrerCallback receives this object and the code 1; the error text itself is not
        // passed on.
        activity.runOnUiThread(
                new ReferrerCallback(
                        this,
                        1
                )
        );
    }

    @Override
    public void onFetchFailed() {
        Log.d("Error", "Failed to fetch video");
    }

    @Override
    public void onVudeoLink(String videoTitle, String videoUrl) {
      LogHelper.logWithTag("Server: سيرفر : VO, Vudeo URL: ",
              videoUrl, "Vudeo Info");
        // videoTitle is ignored and the label is fixed to VO. Because this class stores no
        // referer, videoUrl itself is passed as the final VideoEntry argument.
        activity.items.add(new VideoEntry(
                videoUrl,
                "سيرفر : VO",
                activity.episodeTitle,
                activity.showName,
                activity.detailUrl,
                videoUrl

        ));
        Server_Activity_SV.showLoadingError(activity);
    }
}
