/*
 * Receives results from the Wish, LuLuStream and StreamTape extractors and adds each usable URL to
 * the activity's streamItems as a StreamItem, then calls refreshList. Items carry the activity's
 * itemTitle, itemInfo and baseUrl, plus the referer given at construction. The two error paths
 * differ: onError logs and hides the progress bar directly, while onStreamTapeError logs and posts
 * a UiLoadTask of kind 19 on the UI thread.
 */
package app.tasks;

import android.util.Log;

import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;
import com.applovin.impl.jw;

import app.util.LogHelper;

import model.StreamItem;

import network.NetworkHelper;

import app.callback.UiLoadTask;

import app.scrape.LinkListCallback;
import app.scrape.LuLuStreamCallback;
import app.scrape.StreamTapeCallback;

import java.util.ArrayList;

public final class StreamLinkCallback implements LuLuStreamCallback, LinkListCallback, StreamTapeCallback {
    public final Server_Activity_PM activity;
    public final String referer;

    public StreamLinkCallback(Server_Activity_PM server_activity_PM, String str) {
        this.activity = server_activity_PM;
        this.referer = str;
    }

    @Override
    public final void onWishExtracted(String url, String name) {
        String str = this.referer;
        NetworkHelper.logPair("Extracted File URL Wish: ", url, "Server_Activity_PM", "Extracted File Name Wish: ", name,
                "Server_Activity_PM");
        Server_Activity_PM server_activity_PM = this.activity;
        // The display name is taken from the extractor rather than from a fixed label.
        server_activity_PM.streamItems.add(new StreamItem(url, name, server_activity_PM.itemTitle, server_activity_PM.itemInfo, server_activity_PM.baseUrl, str));
        Server_Activity_PM.refreshList(server_activity_PM);
    }

    @Override
    public final void onLinksExtracted(ArrayList links) {
        String str = this.referer;
        // Every link is logged, even though only one is kept below.
        for (String link : (ArrayList<String>) links) {
            LogHelper.logValue("\u2705 \u0631\u0627\u0628\u0637 \u0627\u0644\u0641\u064a\u062f\u064a\u0648: ", link, "LuLuStream");
        }
        // Only the first extracted link is offered as a server
        if (!links.isEmpty()) {
            // With links ["a", "b"], only "a" becomes an item; an empty list adds nothing and
            // skips refreshList.
            String url = (String) links.get(0);
            Server_Activity_PM server_activity_PM = this.activity;
            server_activity_PM.streamItems.add(new StreamItem(url, "\u0633\u064a\u0631\u0641\u0631 : SO", server_activity_PM.itemTitle, server_activity_PM.itemInfo, server_activity_PM.baseUrl, str));
            Server_Activity_PM.refreshList(server_activity_PM);
        }
    }

    @Override
    public final void onStreamTapeExtracted(String url) {
        String str = this.referer;
        NetworkHelper.logWithMessage("Extracted URL: ", url, "StreamTapeActivity", "StreamTapeActivity",
                "Server: \u0633\u064a\u0631\u0641\u0631 : TP");
        Server_Activity_PM server_activity_PM = this.activity;
        server_activity_PM.streamItems.add(new StreamItem(url, "\u0633\u064a\u0631\u0641\u0631 : TP", server_activity_PM.itemTitle, server_activity_PM.itemInfo, server_activity_PM.baseUrl, str));
        Server_Activity_PM.refreshList(server_activity_PM);
    }

    @Override
    public final void onError(String str) {
        jw.v("\u274c \u062e\u0637\u0623: ", str, "LuLuStream");
        // 8 is View.GONE; this touches the view on whatever thread calls onError, unlike
        // onStreamTapeError, which posts to the UI thread.
        this.activity.progressBar.setVisibility(8);
    }

    @Override
    public final void onStreamTapeError(String error) {
        Log.e("StreamTapeActivity", "Error: " + error);
        // The task is built with this callback and kind 19 and passed to runOnUiThread, so its
        // work happens on the main thread.
        this.activity.runOnUiThread(new UiLoadTask(this, 19));
    }
}
