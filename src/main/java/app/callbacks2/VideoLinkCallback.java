/*
 * Receives stream links for the server screen from several extractors through one object. Each
 * success creates a ServerItem whose display text is a fixed server tag or a value from the
 * extractor. It appends that item to the activity's serverItems, with the constructor's label as
 * the last field, and calls refreshUi. kind chooses the tag in onUrlExtracted, the log tag in
 * onStart and onError, and which callback onGoodStreamLinksExtracted forwards to. Only a kind 3
 * error hides the spinner; other errors are only logged.
 */
package app.callbacks2;

import android.util.Log;
import android.view.View;

import app.scrape.DoodStreamListener;
import app.scrape.ErrorCallback;
import app.scrape.FetchFailedCallback;
import app.scrape.LinksReadyCallback;
import app.scrape.UrlExtractedCallback;
import app.scrape.VidmolyCallback;
import app.scrape.VidtubeCallback;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import com.applovin.impl.jw;
import app.util.LogHelper;
import model.ServerItem;

import java.util.ArrayList;

public final class VideoLinkCallback implements FetchFailedCallback,
        UrlExtractedCallback,
        VidmolyCallback,
        LinksReadyCallback,
        DoodStreamListener,
        VidtubeCallback,
        ErrorCallback,
        app.scrape.LinkCollector {
    public final Server_Activity_BO activity;
    public final String label;
    // Selects which server's handling this instance performs
    public final int kind;

    public VideoLinkCallback(Server_Activity_BO activity, String label, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onStart() {

        // onStart only logs a fetch failure. kind 1 uses the Anamov tag and every other kind uses
        // the generic one, whatever the case order.
        switch (kind) {
            default:
                Log.d("Error", "Failed to fetch video");

                break;
            case 1:
                Log.d("ErrorAnamov", "Failed to fetch video data");

                break;
        }

    }

    @Override
    public void onUrlsExtracted(ArrayList<String> filemoonUrls) {
        // Every URL is tagged MV, and the list is refreshed after each one.
        for (int i = 0; i < filemoonUrls.size(); i++) {
            // Process each extracted URL
            String filemoonUrl = filemoonUrls.get(i);  // Get the URL from the list
            Log.d("processAnamov", filemoonUrl);  // Log each URL separately
            activity.serverItems.add(new ServerItem(filemoonUrl, "سيرفر : MV", activity.episodeTitle, activity.itemName, activity.detailUrl, label));
            Server_Activity_BO.refreshUi(activity);
        }
    }

    @Override
    public void onUrlExtracted(String url) {
        // kind 2 tags the link GV, kind 0 tags it CN and every other kind tags it VB. Each branch
        // ends in break, so the default placed between the cases catches only unmatched values.
        switch (kind) {
            case 2:
                LogHelper.log("Extracted File URL Goved: ", url, "Goved Eval");
        activity.serverItems.add(new ServerItem(url, "سيرفر : GV", activity.episodeTitle, activity.itemName, activity.detailUrl, label));
        Server_Activity_BO.refreshUi(activity);
        break;
            default:
                LogHelper.log("Extracted File URL Vadbam: ", url, "Vadbam Eval");
                activity.serverItems.add(new ServerItem(url, "سيرفر : VB", activity.episodeTitle, activity.itemName, activity.detailUrl, label));
                Server_Activity_BO.refreshUi(activity);
                break;
            case 0:
                LogHelper.log("Extracted File URL HD1EVal: ", url, "processHd1");
                activity.serverItems.add(new ServerItem(url, "سيرفر : CN", activity.episodeTitle, activity.itemName, activity.detailUrl, label));
                Server_Activity_BO.refreshUi(activity);
                break;
        }

    }

    @Override
    public void onResult(String file1, String file2) {
        // file2 becomes the item's URL and is the value that is logged.
        Log.d("processVidmoly", file2);
        activity.serverItems.add(new ServerItem(file2, "سيرفر : VM", activity.episodeTitle, activity.itemName, activity.detailUrl, label));
        Server_Activity_BO.refreshUi(activity);
    }

    @Override
    public void onLinksReady(ArrayList<String> fileUrls) {
        // Every URL is logged, but only the first is listed; an empty list adds nothing and skips
        // the refresh.
        for (String url : fileUrls) {
            LogHelper.log("✅ رابط الفيديو: ", url, "LuLuStream");
        }

        if (!fileUrls.isEmpty()) {
            String Url = fileUrls.get(0);
            activity.serverItems.add(new ServerItem(Url, "سيرفر : SO", activity.episodeTitle, activity.itemName, activity.detailUrl, label));
            Server_Activity_BO.refreshUi(activity);
        }
    }

    @Override
    public void onVidtubeExtracted(String videoUrl, String full) {
        LogHelper.log("Extracted Video Vidtube URL: ", videoUrl, "Server_Activity_PM");
        // full is shown as the item's text.
        activity.serverItems.add(new ServerItem(videoUrl, full, activity.episodeTitle, activity.itemName, activity.detailUrl, label));
        Server_Activity_BO.refreshUi(activity);
    }

    @Override
    public void onFileLionsLinkExtracted(String videoUrl) {

        Log.d("FileLions", "سيرفر : FN - URL: " + videoUrl);
        // The link is listed under the FN tag regardless of kind.
        activity.serverItems.add(new ServerItem(videoUrl, "سيرفر : FN", activity.episodeTitle, activity.itemName, activity.detailUrl, label));
        Server_Activity_BO.refreshUi(activity);

    }

    /** DelegateCallback pages: fetchMirror (kind 3) as onLinksReady, fetchMedia (kind 1) as onUrlsExtracted. */
    @Override
    public void onGoodStreamLinksExtracted(ArrayList<String> fileUrls, ArrayList<String> fileNames) {
        // Both targets accept an empty list: onLinksReady checks isEmpty, and the loop in
        // onUrlsExtracted runs zero times.
        if (kind == 3) {
            onLinksReady(fileUrls);
        } else {
            onUrlsExtracted(fileUrls);
        }
    }

    @Override
    public void onError(String error) {
        // kind 3 is a LuLuStream failure and also hides the spinner. All other kinds log a
        // FileLions error and leave the view unchanged.
        switch (kind) {
            case 3:
                jw.v("❌ خطأ: ", error, "LuLuStream");
                activity.progressAnimation.setVisibility(View.GONE);
                break;
            default:
                jw.v("Error: ", error, "FileLions");
                break;
        }

    }
}
