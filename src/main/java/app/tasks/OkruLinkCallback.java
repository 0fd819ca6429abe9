/*
 * Turns results from the Okru extractor into StreamItem entries in the activity's streamItems and
 * calls refreshList after each one. onOkruLinksExtracted walks a list of two-element arrays and
 * adds one item per entry, while errors are only logged through jw.v.
 */
package app.tasks;

import android.util.Log;

import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;
import com.applovin.impl.jw;

import app.util.LogHelper;

import model.StreamItem;

import app.scrape.ErrorListener;
import app.scrape.OkruCallback;

import java.util.ArrayList;

public final class OkruLinkCallback implements ErrorListener, OkruCallback {
    public final Server_Activity_PM activity;
    public final String referer;

    public OkruLinkCallback(Server_Activity_PM server_activity_PM, String str) {
        this.activity = server_activity_PM;
        this.referer = str;
    }

    public final void onDownExtracted(String url, String name) {
        LogHelper.logValue("Extracted File URL Down: ", url, "MainActivity");
        Server_Activity_PM server_activity_PM = this.activity;
        server_activity_PM.streamItems.add(new StreamItem(url, name, server_activity_PM.itemTitle, server_activity_PM.itemInfo, server_activity_PM.baseUrl, this.referer));
        Server_Activity_PM.refreshList(server_activity_PM);
    }

    @Override
    public final void onOkruLinksExtracted(ArrayList videoList) {
        String str = this.referer;
        // Each entry holds the link and its quality label
        for (String[] strArr : (ArrayList<String[]>) videoList) {
            // Index 0 is the URL and index 1 the quality label; an entry with fewer than two
            // elements throws ArrayIndexOutOfBoundsException.
            String url = strArr[0];
            String quality = strArr[1];
            Log.d("Okru", "Link: " + url + " | Quality: " + quality);
            Server_Activity_PM server_activity_PM = this.activity;
            server_activity_PM.streamItems.add(new StreamItem(url, quality, server_activity_PM.itemTitle, server_activity_PM.itemInfo, server_activity_PM.baseUrl, str));
            // The list is refreshed once per entry, so three links cause three refreshList calls.
            Server_Activity_PM.refreshList(server_activity_PM);
        }
    }

    @Override
    public final void onOkruError(String error) {
        jw.v("Error: ", error, "Okru");
    }
}
