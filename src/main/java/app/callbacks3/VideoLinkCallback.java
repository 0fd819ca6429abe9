/*
 * Receives video links from several link extractors and appends each link as a VideoItem to the
 * Server_Activity_DS items list, then calls refreshUi. Each item copies episodeTitle, itemName and
 * detailUrl from the activity, plus the serverName given at construction. The label comes either
 * from the extractor or from a fixed string for that source. onStart only writes a log line, whose
 * tag depends on type.
 */
package app.callbacks3;

import android.util.Log;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;

import network.NetworkHelper;
import app.util.LogHelper;
import app.models.VideoItem;
import app.scrape.DoodStreamCallback;
import app.scrape.DoodStreamListener;
import app.scrape.FileLionsCallback;
import app.scrape.GoodStreamCallback;
import app.scrape.LinkCollector;

import java.util.ArrayList;

public final class VideoLinkCallback implements LinkCollector, FileLionsCallback, DoodStreamListener, DoodStreamCallback,
        GoodStreamCallback {
    // 0 reports a GoodStream failure, any other value a generic one
    public final int type;
    public final Server_Activity_DS activity;
    public final String serverName;

    public VideoLinkCallback(Server_Activity_DS activity, String serverName, int type) {
        this.type = type;
        this.activity = activity;
        this.serverName = serverName;
    }

    @Override
    public void onStreamFound(String fileUrl, String dsVid) {
        LogHelper.debug("Extracted File URL FileLions: ", fileUrl, "FileLions");
        // The dsVid value from the extractor becomes the item's label.
        activity.items.add(new VideoItem(fileUrl, dsVid, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
        activity.refreshUi();
    }

    @Override
    public void onDoodStreamLinkExtracted(String fileUrl, String dsVid) {
        NetworkHelper.logPair("Extracted video URL: ", fileUrl, "DoodStream", "DoodStream",
                "Video Name: سيرفر :  DO");
        // The dsVid argument is not used here, and the label is a fixed string.
        activity.items.add(new VideoItem(fileUrl, "سيرفر : "+" DO", activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
        activity.refreshUi();
    }

    @Override
    public void onLinkResolved(String fileUrl) {
        LogHelper.debug("Extracted File URL Vadbam: ", fileUrl, "Vadbam Eval");
        activity.items.add(new VideoItem(fileUrl, "سيرفر : VB", activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
        activity.refreshUi();
    }
    @Override
    public void onResult(String source, String fileUrl) {
        Log.d("processVidmoly",fileUrl );
        // The source argument is not used, and the label is a fixed string.
        activity.items.add(new VideoItem(fileUrl, "سيرفر : VM", activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
        activity.refreshUi();
    }
    @Override
    public void onGoodStreamLinksExtracted(ArrayList<String> fileUrls, ArrayList<String> fileNames) {
        // Labels pair with URLs by index. With 3 URLs and 2 names, the third item gets the
        // fallback label. An empty fileUrls list adds nothing and never calls refreshUi.
        for (int i = 0; i < fileUrls.size(); i++) {
            String fileUrl = fileUrls.get(i);
            String fileName = i < fileNames.size() ? fileNames.get(i) : "سيرفر : GS";
            Log.d("processGoodStream", fileUrl);
            activity.items.add(new VideoItem(fileUrl, fileName, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
            // refreshUi runs once per added link, so N links trigger N refreshes.
            activity.refreshUi();
        }
    }
    @Override
    public void onStart() {
        switch (type) {
            case 0:
                Log.d("ErrorGoodStream", "Failed to fetch video data");
                return;
            default:
                Log.d("Error", "Failed to fetch video");
                return;
        }
    }

}
