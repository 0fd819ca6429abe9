/*
 * Maps three extractor callback interfaces onto one outcome: each found URL becomes a StreamItem
 * appended to the activity's streamItems, followed by refreshList. The title, info and base URL
 * are read from the activity at the moment of the call, and the referer comes from construction.
 * onError only logs, so a failed extraction leaves the list unchanged.
 */
package app.tasks;

import android.util.Log;

import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;

import app.util.LogHelper;

import model.StreamItem;

import network.NetworkHelper;

import app.scrape.DoodStreamCallback;
import app.scrape.LuluStreamCallback;
import app.scrape.GoodStreamCallback;

public final class HostLinkCallback implements LuluStreamCallback, DoodStreamCallback, GoodStreamCallback {
    public final Server_Activity_PM activity;
    public final String referer;

    public HostLinkCallback(Server_Activity_PM server_activity_PM, String str) {
        this.activity = server_activity_PM;
        this.referer = str;
    }

    @Override
    public final void onStreamFound(String url, String name) {
        LogHelper.logValue("Extracted File URL FileLions: ", url, "FileLions");
        Server_Activity_PM server_activity_PM = this.activity;
        // The name comes from the extractor, while the LuluStream and DoodStream paths below use
        // fixed labels.
        server_activity_PM.streamItems.add(new StreamItem(url, name, server_activity_PM.itemTitle, server_activity_PM.itemInfo, server_activity_PM.baseUrl, this.referer));
        Server_Activity_PM.refreshList(server_activity_PM);
    }

    @Override
    public final void onLuluStreamExtracted(String url) {
        System.out.println("processLuluStream : ".concat(url));
        Server_Activity_PM server_activity_PM = this.activity;
        // Only a URL arrives here, so the label is a fixed string. This method does not look for
        // an existing entry, so two calls with the same URL add two items.
        server_activity_PM.streamItems.add(new StreamItem(url, "\u0633\u064a\u0631\u0641\u0631 : SO", server_activity_PM.itemTitle, server_activity_PM.itemInfo, server_activity_PM.baseUrl, this.referer));
        Server_Activity_PM.refreshList(server_activity_PM);
    }

    @Override
    public final void onDoodStreamLinkExtracted(String url, String name) {
        String str = this.referer;
        NetworkHelper.logWithMessage("Extracted video URL: ", url, "DoodStream", "DoodStream",
                "Video Name: \u0633\u064a\u0631\u0641\u0631 :  DO");
        Server_Activity_PM server_activity_PM = this.activity;
        server_activity_PM.streamItems.add(new StreamItem(url, "\u0633\u064a\u0631\u0641\u0631 :  DO", server_activity_PM.itemTitle, server_activity_PM.itemInfo, server_activity_PM.baseUrl, str));
        Server_Activity_PM.refreshList(server_activity_PM);
    }

    @Override
    public final void onError(String str) {
        Log.e("LuLuStreamError", str);
    }
}
