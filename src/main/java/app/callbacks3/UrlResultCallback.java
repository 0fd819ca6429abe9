/*
 * Collects extracted stream links for the server screen from several extractor interfaces, adding
 * each as a VideoItem with either the extractor's label or a fixed one, the activity's episode
 * title, item name and detail URL, and this callback's url, then refreshing the screen. Links
 * arrive in three shapes: a single URL, two parallel lists of links and labels, and a list of
 * two-element string arrays. onSource, onOkruLinks and onOkruError only forward to other methods
 * of this class, and each error method only logs.
 */
package app.callbacks3;

import android.util.Log;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;
import com.applovin.impl.jw;

import scrape.DownloadLinkCallback;
import scrape.QualityLinksCallback;
import scrape.SourceCallback;
import scrape.LinkPairsCallback;
import app.scrape.ErrorListener;

import models.VideoItem;
import app.util.LogHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * kind only changes the log tag in onFailed. Every result is appended to the screen's items with this
 * callback's url.
 */
public final class UrlResultCallback implements DownloadLinkCallback, QualityLinksCallback, SourceCallback, ErrorListener, LinkPairsCallback, com.google.protobuf.HostSourceListener, scrape.OkruListener {
    public final int kind;
    public final Server_Activity_DS serverActivity;
    public final String url;

    public UrlResultCallback(Server_Activity_DS serverActivity, String url, int kind) {
        this.kind = kind;
        this.serverActivity = serverActivity;
        this.url = url;
    }

    @Override
    public final void onFailed() {
        // Kinds 1 and 2 log the same message under the same tag; every other kind, 0 included,
        // uses the other tag.
        switch (this.kind) {
            case 1:
                Log.d("Error", "Failed to fetch video data");
                break;
            case 2:
                Log.d("Error", "Failed to fetch video data");
                break;
            default:
                Log.d("ErrorVidozaHelper", "Failed to fetch video data");
                break;
        }
    }

    @Override
    public final void onFileExtracted(String str, String str2) {
        LogHelper.log("Extracted File URL Down: ", str, "MainActivity");
        Server_Activity_DS activity = this.serverActivity;
        activity.items.add(new VideoItem(str, str2, activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
        activity.refreshUi();
    }

    @Override
    public final void onSourceExtracted(String str, String str2) {
        // Only the second argument is stored as the link, under the fixed label SM; the first is
        // ignored.
        Log.d("processUpstream", str2);
        Server_Activity_DS activity = this.serverActivity;
        activity.items.add(new VideoItem(str2, "سيرفر : SM", activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
        activity.refreshUi();
    }

    /** g_2.t (Upstream): the found source, as onSourceExtracted takes it. */
    @Override
    public final void onSource(String pageUrl, String videoUrl) {
        onSourceExtracted(pageUrl, videoUrl);
    }

    @Override
    public final void onResults(ArrayList arrayList, ArrayList arrayList2) {
        // The two lists are paired by index, link from the first and label from the second, so the
        // second must be at least as long as the first or get throws. Every add gets its own
        // refreshUi, and an empty first list adds nothing.
        int i = 0;
        while (i < arrayList.size()) {
            String str = (String) arrayList.get(i);
            String str2 = (String) arrayList2.get(i);
            Log.d("processMp4upload", str);
            Server_Activity_DS activity = this.serverActivity;
            activity.items.add(new VideoItem(str, str2, activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
            activity.refreshUi();
            i++;
        }
    }

    @Override
    public final void onUrlExtracted(String str) {
        System.out.println("processLuluStream : ".concat(str));
        Server_Activity_DS activity = this.serverActivity;
        activity.items.add(new VideoItem(str, "سيرفر : SO", activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
        activity.refreshUi();
    }

    @Override
    public final void onError(String str) {
        Log.e("LuLuStreamError", str);
    }

    @Override
    public final void onLinksExtracted(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Each element must be a String array of at least two entries, link then quality; a
            // shorter one throws ArrayIndexOutOfBoundsException and ends the loop with the earlier
            // items already added. For {u1, 720p} the item gets u1 as its link and 720p as its
            // label.
            String[] strArr = (String[]) it.next();
            String str = strArr[0];
            String str2 = strArr[1];
            Log.d("Okru", "Link: " + str + " | Quality: " + str2);
            Server_Activity_DS activity = this.serverActivity;
            activity.items.add(new VideoItem(str, str2, activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
            activity.refreshUi();
        }
    }

    /** InfoActivityWrapper kind 20 (ok.ru): the {link, quality} pairs, as onLinksExtracted takes them. */
    @Override
    public final void onOkruLinks(ArrayList links) {
        onLinksExtracted(links);
    }

    @Override
    public final void onOkruError(String error) {
        onExtractionError(error);
    }

    @Override
    public final void onExtractionError(String errorMessage) {
        // Only logs; no item is added and no view is changed.
        jw.v("Error: ", errorMessage, "Okru");
    }
}
