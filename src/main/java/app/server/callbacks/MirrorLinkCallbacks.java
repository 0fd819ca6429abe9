/*
 * Receives video links extracted from several hosts through five callback interfaces and turns
 * each link into a ServerEntry appended to the activity's serverList, followed by
 * updateServerList. Every entry reuses the activity's itemTitle, itemImage and itemInfo plus the
 * serverName given at construction, so all entries from one instance share that name. mode only
 * changes which debug message onStart logs.
 */
package app.server.callbacks;

import android.util.Log;

import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;

import app.scrape.DoodStreamCallback;
import app.scrape.DoodStreamListener;
import app.scrape.FileLionsCallback;
import app.scrape.GoodStreamCallback;
import app.scrape.LinkCollector;
import network.NetworkHelper;
import app.util.LogHelper;
import app.model.ServerEntry;

import java.util.ArrayList;

/**
 * ردود استخراج روابط الفيديو من سيرفرات أخرى؛ كل رابط مستخرج يُضاف إلى قائمة السيرفرات في النشاط.
 * mode يحدد رسالة السجل في onFetchFailed().
 */
public final class MirrorLinkCallbacks implements
        LinkCollector,
        FileLionsCallback,
        DoodStreamListener,
        DoodStreamCallback,
        GoodStreamCallback {

    public final Server_Activity_SA activity;
    public final String serverName;
    public final int mode;

    public MirrorLinkCallbacks(Server_Activity_SA activity, String serverName, int mode) {
        this.activity   = activity;
        this.serverName = serverName;
        this.mode       = mode;
    }

    @Override
    public void onStart() {
        // Mode 0 logs under the ErrorGoodStream tag; any other mode uses the generic Error tag.
        switch (mode) {
            case 0:  Log.d("ErrorGoodStream", "Failed to fetch video data"); break;
            default: Log.d("Error", "Failed to fetch video"); break;
        }
    }

    @Override
    public void onLinkResolved(String downloadUrl) {
        LogHelper.logValue("Extracted File URL Vadbam: ", downloadUrl, "Vadbam Eval");
        // The resolved URL is paired with a fixed VB label rather than a name from the host.
        activity.serverList.add(new ServerEntry(downloadUrl, "سيرفر : VB", activity.itemTitle, activity.itemImage, activity.itemInfo, serverName));
        activity.updateServerList();
    }

    @Override
    public void onStreamFound(String accessCode, String url) {
        LogHelper.logValue("Extracted File URL FileLions: ", accessCode, "FileLions");
        // Both strings from the extractor pass through unchanged, accessCode first and url second,
        // with no fixed label.
        activity.serverList.add(new ServerEntry(accessCode, url, activity.itemTitle, activity.itemImage, activity.itemInfo, serverName));
        activity.updateServerList();
    }

    @Override
    public void onResult(String resource, String url) {
        Log.d("processVidmoly", url);
        activity.serverList.add(new ServerEntry(url, "سيرفر : VM", activity.itemTitle, activity.itemImage, activity.itemInfo, serverName));
        activity.updateServerList();
    }

    @Override
    public void onGoodStreamLinksExtracted(ArrayList<String> urls, ArrayList<String> titles) {
        // Iterates over urls, and a missing title falls back to a fixed GS label; for example,
        // three urls with two titles gives the third entry that label. updateServerList runs after
        // each add, so it runs once per url.
        for (int i = 0; i < urls.size(); i++) {
            String url   = urls.get(i);
            String title = i < titles.size() ? titles.get(i) : "سيرفر : GS";
            Log.d("processGoodStream", url);
            activity.serverList.add(new ServerEntry(url, title, activity.itemTitle, activity.itemImage, activity.itemInfo, serverName));
            activity.updateServerList();
        }
    }

    @Override
    public void onDoodStreamLinkExtracted(String url, String title) {
        // The title argument from the extractor is not used here; every DoodStream entry gets the
        // fixed DO label instead.
        String name = "سيرفر :  DO";
        NetworkHelper.logValueAndMessage("Extracted video URL: ", url, "DoodStream", "DoodStream",
                "Video Name: " + name);
        activity.serverList.add(new ServerEntry(url, name, activity.itemTitle, activity.itemImage, activity.itemInfo, serverName));
        activity.updateServerList();
    }
}
