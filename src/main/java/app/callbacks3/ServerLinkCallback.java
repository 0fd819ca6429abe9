/*
 * Receives results from several link extractor interfaces and turns each found stream into a
 * VideoItem on the server screen, tagged with the activity's episode title, item name and detail
 * URL and with this callback's url as the last field. Some methods use a fixed server label,
 * others take the label supplied by the extractor. onListExtracted and onFetchFailed only forward
 * to onLinksExtracted and onFailed, and onExtractionError and onUrlsExtracted hand their data to
 * runnables posted on the UI thread.
 */
package app.callbacks3;

import android.util.Log;
import android.view.View;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;
import com.applovin.impl.jw;

import scrape.DirectLinkCallback;
import scrape.FileHostCallback;
import scrape.StreamLinksCallback;
import scrape.UrlListCallback;
import scrape.VideoListCallback;
import scrape.VideoUrlCallback;
import app.callbacks2.ExtractionErrorLogger;

import models.VideoItem;
import app.util.LogHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * kind only affects onError. All result methods append to the activity's items and refresh it.
 */
public final class ServerLinkCallback implements VideoListCallback, UrlListCallback, StreamLinksCallback, VideoUrlCallback, DirectLinkCallback, FileHostCallback, app.scrape.FetchFailedListener {
    public final int kind;
    public final Server_Activity_DS serverActivity;
    public final String url;

    public ServerLinkCallback(Server_Activity_DS serverActivity, String url, int kind) {
        this.kind = kind;
        this.serverActivity = serverActivity;
        this.url = url;
    }

    @Override
    public final void onFailed() {
        Log.d("Error", "Failed to fetch video data");
    }

    @Override
    public final void onResults(ArrayList arrayList, ArrayList arrayList2) {
        // The two lists are paired by index, entry i of the first being the link and entry i of
        // the second its label, so the second list must be at least as long as the first or get
        // throws IndexOutOfBoundsException. refreshUi runs after every add, so three links cause
        // three refreshes; an empty first list adds nothing.
        int i = 0;
        while (i < arrayList.size()) {
            String str = (String) arrayList.get(i);
            String str2 = (String) arrayList2.get(i);
            Log.d("processVadbam", str);
            Server_Activity_DS activity = this.serverActivity;
            activity.items.add(new VideoItem(str, str2, activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
            activity.refreshUi();
            i++;
        }
    }

    @Override
    public final void onVideoFound(String str, String str2) {
        Log.d("processKrakenFiles", str);
        Server_Activity_DS activity = this.serverActivity;
        activity.items.add(new VideoItem(str, "سيرفر :  KR", activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
        activity.refreshUi();
    }

    @Override
    public final void onLinksExtracted(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            LogHelper.log("✅ رابط الفيديو: ", str, "LuLuStream");
        }
        // Every extracted link is logged, but only the first becomes an item, so three links add a
        // single SO entry; the isEmpty check keeps get(0) from throwing on an empty list.
        if (!arrayList.isEmpty()) {
            Server_Activity_DS activity = this.serverActivity;
            activity.items.add(new VideoItem((String) arrayList.get(0), "سيرفر : SO", activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
            activity.refreshUi();
        }
    }

    @Override
    public final void onVideoExtracted(String str, String str2) {
        LogHelper.log("Extracted Video Vidtube URL: ", str, "Server_Activity_PM");
        Server_Activity_DS activity = this.serverActivity;
        activity.items.add(new VideoItem(str, str2, activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
        activity.refreshUi();
    }

    @Override
    public final void onExtractionError(String str) {
        // The message is handed to a runnable on the UI thread and nothing is added to items.
        this.serverActivity.runOnUiThread(new ExtractionErrorLogger(str, 1));
    }

    @Override
    public final void onUrlExtracted(String url) {
        Log.d("FileLions", "سيرفر : FN - URL: ".concat(url));
        Server_Activity_DS activity = this.serverActivity;
        activity.items.add(new VideoItem(url, "سيرفر : FN", activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
        activity.refreshUi();
    }

    @Override
    public final void onError(String error) {
        switch (this.kind) {
            case 0:
                jw.v("❌ خطأ: ", error, "LuLuStream");
                // Only kind 0 hides the progress view on error; kind 1 and every other kind just
                // log.
                serverActivity.progressView.setVisibility(View.GONE);
                break;
            case 1:
                LogHelper.log("Error: ", error, "krakenfiles");
                break;
            default:
                jw.v("Error: ", error, "FileLions");
                break;
        }
    }

    /** A page's video links (MultiTaskHandler.fetchPage / fetchPageDefault): listed as onLinksExtracted lists them. */
    @Override
    public final void onListExtracted(ArrayList<?> urls) {
        onLinksExtracted(urls);
    }

    @Override
    public final void onFetchFailed() {
        onFailed();
    }

    @Override
    public final void onUrlsExtracted(ArrayList videoUrls) {
        this.serverActivity.runOnUiThread(new androidx.emoji2.text.n_2(3, this, videoUrls, this.url));
    }
}
