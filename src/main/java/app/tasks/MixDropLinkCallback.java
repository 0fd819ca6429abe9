/*
 * Collects links reported by the MixDrop, Vidtube and FileLions extractors into the activity's
 * streamItems and refreshes the list after each addition. Every StreamItem takes the activity's
 * itemTitle, itemInfo and baseUrl together with the stored referer. The kind field matters only in
 * onError, where it chooses the log tag, so one class can act as the error sink for two
 * extractors.
 */
package app.tasks;

import android.util.Log;

import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;
import com.applovin.impl.jw;

import app.util.LogHelper;

import model.StreamItem;

import app.scrape.ErrorCallback;
import app.scrape.FileNCallback;
import app.scrape.MixDropCallback;

public final class MixDropLinkCallback implements MixDropCallback, FileNCallback, ErrorCallback {
    /**
     * With 0, errors are logged under a MixDrop tag; with any other value they go through jw.v
     * with a FileLions tag.
     */
    public final int kind;
    public final Server_Activity_PM activity;
    public final String referer;

    public MixDropLinkCallback(Server_Activity_PM server_activity_PM, String str, int i) {
        this.kind = i;
        this.activity = server_activity_PM;
        this.referer = str;
    }

    @Override
    public final void onMixDropExtracted(String url) {
        System.out.println("processMixDrop : ".concat(url));
        Server_Activity_PM server_activity_PM = this.activity;
        server_activity_PM.streamItems.add(new StreamItem(url, "\u0633\u064a\u0631\u0641\u0631 : MX", server_activity_PM.itemTitle, server_activity_PM.itemInfo, server_activity_PM.baseUrl, this.referer));
        Server_Activity_PM.refreshList(server_activity_PM);
    }

    @Override
    public final void onVidtubeExtracted(String url, String name) {
        LogHelper.logValue("Extracted Video Vidtube URL: ", url, "Server_Activity_PM");
        Server_Activity_PM server_activity_PM = this.activity;
        // Unlike the MixDrop and FileLions paths, the display name comes from the extractor.
        server_activity_PM.streamItems.add(new StreamItem(url, name, server_activity_PM.itemTitle, server_activity_PM.itemInfo, server_activity_PM.baseUrl, this.referer));
        Server_Activity_PM.refreshList(server_activity_PM);
    }

    @Override
    public final void onFileLionsLinkExtracted(String url) {
        String str = this.referer;
        Log.d("FileLions", "\u0633\u064a\u0631\u0641\u0631 : FN - URL: ".concat(url));
        Server_Activity_PM server_activity_PM = this.activity;
        server_activity_PM.streamItems.add(new StreamItem(url, "\u0633\u064a\u0631\u0641\u0631 : FN", server_activity_PM.itemTitle, server_activity_PM.itemInfo, server_activity_PM.baseUrl, str));
        Server_Activity_PM.refreshList(server_activity_PM);
    }

    @Override
    public final void onError(String str) {
        // Errors only produce log output; no item is added and the list is not refreshed.
        switch (this.kind) {
            case 0:
                Log.e("MixDropError", str);
                break;
            default:
                jw.v("Error: ", str, "FileLions");
                break;
        }
    }
}
