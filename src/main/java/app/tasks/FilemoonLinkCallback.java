/*
 * Receives results from several link extractors and turns each extracted URL into a StreamItem in
 * the activity's streamItems list, then calls refreshList. Every item carries the activity's
 * itemTitle, itemInfo and baseUrl, plus the referer passed at construction. The error methods log
 * and post a UiLoadTask of kind 17 or 18 on the UI thread instead of adding an item. onFilemoonUrl
 * forwards to onFilemoonExtracted, so both Filemoon interfaces share one path.
 */
package app.tasks;

import android.util.Log;

import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;

import model.StreamItem;

import network.NetworkHelper;

import app.callback.UiLoadTask;

import app.scrape.ExtractorCallback;
import app.scrape.FilemoonCallback;
import app.scrape.UqloadCallback;

public final class FilemoonLinkCallback implements ExtractorCallback, FilemoonCallback, UqloadCallback,
        scrape.FilemoonCallback {
    public final Server_Activity_PM activity;
    /**
     * Stored with every item created here, so all links from one extraction share the same
     * referer.
     */
    public final String referer;

    public FilemoonLinkCallback(Server_Activity_PM server_activity_PM, String str) {
        this.activity = server_activity_PM;
        this.referer = str;
    }

    @Override
    public final void onWishExtracted(String url, String name) {
        String str = this.referer;
        NetworkHelper.logPair("Extracted File URL Wish: ", url, "Server_Activity_PM", "Extracted File Name Wish: ", name,
                "Server_Activity_PM");
        Server_Activity_PM server_activity_PM = this.activity;
        // The extractor supplies the display name here, unlike the Filemoon and Uqload paths,
        // which use fixed labels.
        server_activity_PM.streamItems.add(new StreamItem(url, name, server_activity_PM.itemTitle, server_activity_PM.itemInfo, server_activity_PM.baseUrl, str));
        Server_Activity_PM.refreshList(server_activity_PM);
    }

    @Override
    public final void onFilemoonError(String error) {
        Log.e("Filemoon", "Error: " + error);
        // runOnUiThread runs the task on the main thread, so its reaction to the error can touch
        // views even when the extractor reports from another thread.
        this.activity.runOnUiThread(new UiLoadTask(this, 17));
    }

    @Override
    public final void onUqloadError(String error) {
        Log.e("UqloadActivity", "Error: " + error);
        this.activity.runOnUiThread(new UiLoadTask(this, 18));
    }

    @Override
    public final void onUqloadUrl(String url) {
        String str = this.referer;
        Log.d("UqloadActivity", "URL: ".concat(url));
        Log.d("UqloadActivity", "Quality: \u062c\u0648\u062f\u0629 \u0645\u062a\u0648\u0633\u0637\u0629");
        Server_Activity_PM server_activity_PM = this.activity;
        // This callback gets only a URL, so the quality label is the fixed string that is also
        // logged just above.
        server_activity_PM.streamItems.add(new StreamItem(url, "\u062c\u0648\u062f\u0629 \u0645\u062a\u0648\u0633\u0637\u0629", server_activity_PM.itemTitle, server_activity_PM.itemInfo, server_activity_PM.baseUrl, str));
        Server_Activity_PM.refreshList(server_activity_PM);
    }

    /** The Filemoon page extractor (ServerHolder kind 8) reports under this name. */
    @Override
    public void onFilemoonUrl(String url) {
        onFilemoonExtracted(url);
    }

    @Override
    public final void onFilemoonExtracted(String url) {
        String str = this.referer;
        NetworkHelper.logWithMessage("URL: ", url, "Filemoon", "Filemoon", "Title: \u0633\u064a\u0631\u0641\u0631 :  FM");
        Server_Activity_PM server_activity_PM = this.activity;
        server_activity_PM.streamItems.add(new StreamItem(url, "\u0633\u064a\u0631\u0641\u0631 :  FM", server_activity_PM.itemTitle, server_activity_PM.itemInfo, server_activity_PM.baseUrl, str));
        Server_Activity_PM.refreshList(server_activity_PM);
    }
}
