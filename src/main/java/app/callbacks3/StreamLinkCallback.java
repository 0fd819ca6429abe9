/*
 * Collects stream links from several extractor callbacks for the server screen: each success
 * method logs the link, appends a VideoItem built from it, a label and the activity's episode
 * fields plus this callback's url, then refreshes the screen. The fixed labels are BG, TP and FM,
 * while onWishExtracted and onResults take the label from the extractor. onLists only forwards to
 * onResults. Errors are logged; onStreamTapeError also hides the progress view and onFilemoonError
 * also posts UiCallback code 23 to the UI thread.
 */
package app.callbacks3;

import android.util.Log;
import android.view.View;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;
import com.applovin.impl.jw;

import app.scrape.QualityListener;
import app.scrape.FilemoonCallback;

import models.VideoItem;
import network.NetworkHelper;
import app.scrape.ExtractorCallback;
import app.scrape.BigwarpCallback;
import app.scrape.StreamTapeCallback;
import app.callbacks2.UiCallback;

import java.util.ArrayList;

/**
 * kind only changes the log message in onStart. Results are appended to items with this
 * callback's url.
 */
public final class StreamLinkCallback implements ExtractorCallback, QualityListener, BigwarpCallback, StreamTapeCallback, FilemoonCallback, app.scrape.PairListCallback {
    public final int kind;
    public final Server_Activity_DS serverActivity;
    public final String url;

    public StreamLinkCallback(Server_Activity_DS serverActivity, String url, int kind) {
        this.kind = kind;
        this.serverActivity = serverActivity;
        this.url = url;
    }

    @Override
    public final void onStart() {
        // Both branches only write a debug log line; kind 1 picks the message ending in data,
        // every other kind the shorter one.
        switch (this.kind) {
            case 1:
                Log.d("Error", "Failed to fetch video data");
                break;
            default:
                Log.d("Error", "Failed to fetch video");
                break;
        }
    }

    @Override
    public final void onWishExtracted(String str, String str2) {
        NetworkHelper.logPair("Extracted File URL Wish: ", str, "Server_Activity_PM", "Extracted File Name Wish: ", str2, "Server_Activity_PM");
        Server_Activity_DS activity = this.serverActivity;
        activity.items.add(new VideoItem(str, str2, activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
        activity.refreshUi();
    }

    /**
     * Only the second argument is used, both as the logged value and as the item link; the first
     * is dropped.
     */
    public final void onSourceExtracted(String str, String str2) {
        Log.d("processBigwarp", str2);
        Server_Activity_DS activity = this.serverActivity;
        activity.items.add(new VideoItem(str2, "سيرفر :  BG", activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
        activity.refreshUi();
    }

    @Override
    public final void onResults(ArrayList arrayList, ArrayList arrayList2) {
        // The lists are paired by index, link from the first and label from the second, so the
        // second must be at least as long as the first or get throws. Each add is followed by its
        // own refreshUi, and an empty first list adds nothing.
        int i = 0;
        while (i < arrayList.size()) {
            String str = (String) arrayList.get(i);
            String str2 = (String) arrayList2.get(i);
            Log.d("processVidshar", str);
            Server_Activity_DS activity = this.serverActivity;
            activity.items.add(new VideoItem(str, str2, activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
            activity.refreshUi();
            i++;
        }
    }

    /** g_2.D (Vidshar): the files and their labels, as onResults takes them. */
    @Override
    public final void onLists(ArrayList<String> urls, ArrayList<String> labels) {
        onResults(urls, labels);
    }

    @Override
    public final void onFilemoonError(String error) {
        Log.e("Filemoon", "Error: " + error);
        this.serverActivity.runOnUiThread(new UiCallback(this, 23));
    }

    @Override
    public final void onStreamTapeExtracted(String str) {
        NetworkHelper.logWithMessage("Extracted URL: ", str, "StreamTapeActivity", "StreamTapeActivity", "Server: سيرفر : TP");
        Server_Activity_DS activity = this.serverActivity;
        activity.items.add(new VideoItem(str, "سيرفر : TP", activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
        activity.refreshUi();
    }

    @Override
    public final void onStreamTapeError(String str) {
        jw.v("Error: ", str, "StreamTapeActivity");
        // This changes a view directly, so the call must arrive on the main thread as Android
        // requires.
        serverActivity.progressView.setVisibility(View.GONE);
    }

    @Override
    public final void onFilemoonExtracted(String str) {
        NetworkHelper.logWithMessage("URL: ", str, "Filemoon", "Filemoon", "Title: سيرفر :  FM");
        Server_Activity_DS activity = this.serverActivity;
        activity.items.add(new VideoItem(str, "سيرفر :  FM", activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
        activity.refreshUi();
    }
}
