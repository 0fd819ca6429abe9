/*
 * Collects results from seven scraper callback interfaces and appends them to the
 * Server_Activity_JO's servers list as VideoEntry rows. Each row carries the activity's
 * contentTitle, contentImage and contentDetails and the constructor label. mode is read only by
 * onStart, which just logs, and by onUrl, which picks the VD or VS server label. Single-URL
 * handlers add one entry per call and the paired handlers add one per pair. Three handlers post
 * work to the UI thread through runOnUiThread instead of adding entries here.
 */
package app.obretec.video;

import android.util.Log;

import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;
import com.applovin.impl.jw;

import app.util.LogHelper;
import model.VideoEntry;
import network.NetworkHelper;
import scrape.EvalUrlCallback;
import scrape.ScriptUrlCallback;
import scrape.FileUrlCallback;
import scrape.QualityMapCallback;
import app.scrape.QualityListener;
import app.scrape.BigwarpCallback;
import app.scrape.DoodStreamCallback;
import app.scrape.GoodStreamCallback;
import app.callbacks2.ExtractionErrorLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class VideoUrlCallback implements EvalUrlCallback, ScriptUrlCallback, FileUrlCallback, QualityMapCallback, QualityListener, BigwarpCallback, DoodStreamCallback {
    public final int mode;
    public final Server_Activity_JO activity;
    public final String label;

    public VideoUrlCallback(Server_Activity_JO activity, String label, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 4:
                Log.d("Error", "Failed to fetch video data");
                break;
            default:
                Log.d("Error", "Failed to fetch video");
                break;
        }
    }

    @Override
    public final void onUrl(String finalUrl) {
        int mode = this.mode;
        Server_Activity_JO activity = this.activity;
        // Mode 1 labels the entry VD, and every other mode, including 0, falls to the VS branch.
        switch (mode) {
            case 1:
                LogHelper.logJoined("Extracted File URL VidRobaEVal: ", finalUrl, "processVidroba");
                activity.servers.add(new VideoEntry(
                        finalUrl,
                        "سيرفر : VD",activity.contentTitle,activity.contentImage,activity.contentDetails,label
                ));
                Server_Activity_JO.notifyServersChanged(activity);
                break;
            default:
                LogHelper.logJoined("Extracted File URL VidSpeedEval: ", finalUrl, "VidSpeedEval");
                activity.servers.add(new VideoEntry(
                        finalUrl,
                        "سيرفر : VS",activity.contentTitle,activity.contentImage,activity.contentDetails,label
                ));
                Server_Activity_JO.notifyServersChanged(activity);
                break;


        }
    }

    @Override
    public final void onNamedUrl(String url, String videoTitle) {
        LogHelper.logJoined("Extracted File URL FileLions: ", url, "FileLions");
        activity.servers.add(new VideoEntry(
                url,
                videoTitle,activity.contentTitle,activity.contentImage,activity.contentDetails,label
        ));
        Server_Activity_JO.notifyServersChanged(activity);
    }

    @Override
    public final void onUrlPair(String textOnly, String url) {
        Log.d("processBigwarp", url);
        activity.servers.add(new VideoEntry(
                url,
                "سيرفر :  BG",activity.contentTitle,activity.contentImage,activity.contentDetails,label
        ));
        Server_Activity_JO.notifyServersChanged(activity);
    }

    @Override
    public final void onResults(ArrayList videoUrls, ArrayList videoLabels) {
        // videoUrls and videoLabels are paired by index, so videoLabels needs at least as many
        // items as videoUrls, or get throws IndexOutOfBoundsException.
        for (int i = 0; i < videoUrls.size(); i++) {
            String videoUrl = (String) videoUrls.get(i);
            String videoLabel = (String) videoLabels.get(i);
            Log.d("processVidshar", videoUrl);
            activity.servers.add(new VideoEntry(
                    videoUrl,
                    videoLabel,activity.contentTitle,activity.contentImage,activity.contentDetails,label
            ));
            Server_Activity_JO.notifyServersChanged(activity);
        }
    }

    @Override
    public final void onQualityLinks(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // The key loses every non-digit character, so "720p HD" becomes "720". The result of
            // jw.g on that number and "p" is the display label.
            String quality = ((String) entry.getKey()).replaceAll("\\D+", "");
            String videoUrl = (String) entry.getValue();
            activity.servers.add(new VideoEntry(
                    videoUrl,
                    jw.g("جودة ", quality, "p"),activity.contentTitle,activity.contentImage,activity.contentDetails,label
            ));
        }
        // Unlike the other list handlers, this one refreshes the list once after the loop, so an
        // empty list still triggers one refresh.
        Server_Activity_JO.notifyServersChanged(activity);
    }

    @Override
    public final void onDoodStreamLinkExtracted(String videoUrl, String quality) {
        NetworkHelper.logWithNote("Extracted video URL: ", videoUrl, "DoodStream", "DoodStream", "Video Name: سيرفر :  DO");
        this.activity.servers.add(new VideoEntry(
                videoUrl,
                "سيرفر :  DO",activity.contentTitle,activity.contentImage,activity.contentDetails,label
        ));
        Server_Activity_JO.notifyServersChanged(this.activity);
    }

    @Override
    public final void onExtractionFailed(String errorMessage) {
        // The error message goes to an ExtractionErrorLogger run on the UI thread, and no entry is
        // added.
        this.activity.runOnUiThread(new ExtractionErrorLogger(errorMessage, 3));
    }

    @Override
    public final void onError(String error) {
        Log.e("VK", error);
        // The error is logged here, and further handling is posted to the UI thread with this
        // callback.
        this.activity.runOnUiThread(new androidx.activity.d_2(this, 27));
    }

    @Override
    public final void onMediaItems(ArrayList mediaList) {
        // The media list and the constructor label are handed to a runnable on the UI thread
        // rather than added to servers here.
        this.activity.runOnUiThread(new androidx.emoji2.text.n_2(5, this, mediaList, label));
    }
}
