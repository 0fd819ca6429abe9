/*
 * Turns results from a further set of link extractors into VideoItem entries on the server screen,
 * each carrying the activity's episode title, item name and detail URL and this callback's url,
 * followed by a screen refresh. The fixed labels are VC, SN, MX and a medium-quality text for
 * onVideoUrl, while onFileExtracted keeps the extractor's label. onSource, onUqloadError and
 * onUqloadLink only forward to onSourceExtracted, onExtractionError and onVideoUrl, so each pair
 * ends in the same handling. Errors are logged, and onExtractionError also hides the progress
 * view.
 */
package app.callbacks3;

import android.util.Log;
import android.view.View;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;
import com.applovin.impl.jw;

import scrape.MediaUrlCallback;
import scrape.PlayerLinkCallback;
import scrape.EmbedCallback;
import scrape.MirrorCallback;
import scrape.HostedFileCallback;

import models.VideoItem;
import network.NetworkHelper;
import app.util.LogHelper;

public final class UploadLinkCallback implements PlayerLinkCallback, EmbedCallback, MirrorCallback, MediaUrlCallback, HostedFileCallback, scrape.UqloadStartListener, com.google.protobuf.HostSourceListener {
    public final Server_Activity_DS serverActivity;
    public final String url;

    public UploadLinkCallback(Server_Activity_DS serverActivity, String url) {
        this.serverActivity = serverActivity;
        this.url = url;
    }

    @Override
    public final void onFailed() {
        Log.d("Error", "Failed to fetch video data");
    }

    @Override
    public final void onStreamExtracted(String str) {
        LogHelper.log("Extracted File URL Vidshar: ", str, "Vidshar Eval");
        Server_Activity_DS activity = this.serverActivity;
        activity.items.add(new VideoItem(str, "سيرفر : VC", activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
        activity.refreshUi();
    }

    @Override
    public final void onFileExtracted(String str, String str2) {
        NetworkHelper.logPair("Extracted File URL Wish: ", str, "Server_Activity_PM", "Extracted File Name Wish: ", str2, "Server_Activity_PM");
        Server_Activity_DS activity = this.serverActivity;
        activity.items.add(new VideoItem(str, str2, activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
        activity.refreshUi();
    }

    @Override
    public final void onSourceExtracted(String str, String str2) {
        // Only the second argument becomes the item link; the first is ignored.
        Log.d("processSendvid", str2);
        Server_Activity_DS activity = this.serverActivity;
        activity.items.add(new VideoItem(str2, "سيرفر : SN", activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
        activity.refreshUi();
    }

    /** g_2(0).B (Sendvid page, ServerLinkCallback2): listed as onSourceExtracted lists it. */
    @Override
    public final void onSource(String pageUrl, String videoUrl) {
        onSourceExtracted(pageUrl, videoUrl);
    }

    @Override
    public final void onUrlExtracted(String str) {
        System.out.println("processMixDrop : ".concat(str));
        Server_Activity_DS activity = this.serverActivity;
        activity.items.add(new VideoItem(str, "سيرفر : MX", activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
        activity.refreshUi();
    }

    @Override
    public final void onExtractionError(String str) {
        jw.v("Error: ", str, "UqloadActivity");
        // This changes a view directly, so calls must come on the main thread, including those
        // forwarded from onUqloadError.
        serverActivity.progressView.setVisibility(View.GONE);
    }

    @Override
    public final void onVideoUrl(String mp4Url) {
        Log.d("UqloadActivity", "URL: ".concat(mp4Url));
        Log.d("UqloadActivity", "Quality: جودة متوسطة");
        Server_Activity_DS activity = this.serverActivity;
        // The quality text is fixed rather than read from the extractor, so every link from this
        // path carries the same medium-quality label.
        activity.items.add(new VideoItem(mp4Url, "جودة متوسطة", activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
        activity.refreshUi();
    }

    /** app.loader.Callback (Uqload): start, error and link, as onExtractionError / onVideoUrl take them. */
    @Override
    public final void onUqloadStart(String referer) {
        // Only logs the referer; nothing is stored and no item is added.
        Log.d("UqloadActivity", "Referer: " + referer);
    }

    @Override
    public final void onUqloadError(String error) {
        onExtractionError(error);
    }

    @Override
    public final void onUqloadLink(String videoUrl) {
        onVideoUrl(videoUrl);
    }

    @Override
    public final void onError(String str) {
        // Only logs; unlike onExtractionError it leaves the progress view as it is.
        Log.e("MixDropError", str);
    }
}
