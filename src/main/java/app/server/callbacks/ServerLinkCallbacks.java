/*
 * Collects video links from several extractor callbacks and appends each as a ServerEntry to the
 * activity's serverList, calling updateServerList after every add. Entries share the activity's
 * itemTitle, itemImage and itemInfo and this instance's serverName. Failures are handled per host:
 * a Filemoon error posts a DispatchTask to the UI thread, and a StreamTape error hides the
 * progress bar. mode only picks the onStart log message.
 */
package app.server.callbacks;

import android.util.Log;
import android.view.View;

import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;
import com.applovin.impl.jw;

import app.scrape.BigwarpCallback;
import app.scrape.ExtractorCallback;
import app.scrape.FilemoonCallback;
import app.scrape.QualityListener;
import app.scrape.StreamTapeCallback;
import network.NetworkHelper;
import app.model.ServerEntry;

import java.util.ArrayList;

/**
 * ردود استخراج روابط الفيديو من السيرفرات؛ كل رابط مستخرج يُضاف إلى قائمة السيرفرات في النشاط.
 * mode يحدد رسالة السجل في onStart().
 */
public final class ServerLinkCallbacks implements
        ExtractorCallback,
        QualityListener,
        BigwarpCallback,
        FilemoonCallback,
        StreamTapeCallback {

    public final Server_Activity_SA activity;
    public final String serverName;
    public final int mode;

    public ServerLinkCallbacks(Server_Activity_SA activity, String serverName, int mode) {
        this.activity   = activity;
        this.serverName = serverName;
        this.mode       = mode;
    }

    @Override
    public void onStart() {
        // Mode 1 logs the video data message; every other mode logs the shorter message, both
        // under the Error tag.
        switch (mode) {
            case 1:
                Log.d("Error", "Failed to fetch video data");
                break;
            default:
                Log.d("Error", "Failed to fetch video");
                break;
        }
    }

    @Override
    public void onWishExtracted(String url, String name) {
        // The URL and name from the extractor are logged and then used as-is, so the entry's label
        // comes from the host rather than from a fixed string.
        NetworkHelper.logTwoValues("Extracted File URL Wish: ", url, "Server_Activity_PM",
                "Extracted File Name Wish: ", name, "Server_Activity_PM");
        activity.serverList.add(new ServerEntry(url, name, activity.itemTitle, activity.itemImage, activity.itemInfo, serverName));
        activity.updateServerList();
    }

    /**
     * The title argument is not used; each link gets the fixed BG label.
     */
    public void onBigwarpLinkFound(String title, String url) {
        Log.d("processBigwarp", url);
        activity.serverList.add(new ServerEntry(url, "سيرفر :  BG", activity.itemTitle, activity.itemImage, activity.itemInfo, serverName));
        activity.updateServerList();
    }

    @Override
    public void onResults(ArrayList<String> urls, ArrayList<String> titles) {
        // titles has no fallback here, so it must hold at least as many items as urls, or
        // titles.get throws IndexOutOfBoundsException after the earlier entries have already been
        // added.
        for (int i = 0; i < urls.size(); i++) {
            String url   = urls.get(i);
            String title = titles.get(i);
            Log.d("processVidshar", url);
            activity.serverList.add(new ServerEntry(url, title, activity.itemTitle, activity.itemImage, activity.itemInfo, serverName));
            activity.updateServerList();
        }
    }

    @Override
    public void onFilemoonError(String message) {
        Log.e("Filemoon", "Error: " + message);
        // The DispatchTask gets this instance and code 2 and runs on the UI thread.
        activity.runOnUiThread(new DispatchTask(this, 2));
    }

    @Override
    public void onStreamTapeExtracted(String url) {
        String server = "سيرفر : TP";
        NetworkHelper.logValueAndMessage("Extracted URL: ", url, "StreamTapeActivity", "StreamTapeActivity",
                "Server: " + server);
        activity.serverList.add(new ServerEntry(url, server, activity.itemTitle, activity.itemImage, activity.itemInfo, serverName));
        activity.updateServerList();
    }

    @Override
    public void onStreamTapeError(String message) {
        // Only hides the progress bar; a failed StreamTape extraction adds no entry.
        jw.v("Error: ", message, "StreamTapeActivity");
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFilemoonExtracted(String url) {
        String title = "سيرفر :  FM";
        NetworkHelper.logValueAndMessage("URL: ", url, "Filemoon", "Filemoon", "Title: " + title);
        activity.serverList.add(new ServerEntry(url, title, activity.itemTitle, activity.itemImage, activity.itemInfo, serverName));
        activity.updateServerList();
    }
}
