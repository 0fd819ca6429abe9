/*
 * Receives results from another set of scraper callbacks and appends each delivered link to the
 * Server_Activity_JO's servers list as a VideoEntry. Each entry carries the activity's title,
 * image and details and the constructor label. mode is read by onStart, onUrl and onError. There
 * it picks log tags, the fixed server label for single URLs, and whether an error also hides the
 * loading view.
 */
package app.obretec.video;

import android.util.Log;
import android.view.View;

import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;
import com.applovin.impl.jw;

import app.util.LogHelper;
import model.VideoEntry;
import scrape.PackedUrlCallback;
import scrape.MovieLinksCallback;
import scrape.DecodedUrlCallback;
import scrape.StreamResultCallback;
import app.scrape.DoodStreamListener;
import scrape.PlayerUrlCallback;
import app.scrape.ErrorCallback;

import java.util.ArrayList;
import java.util.Iterator;

public final class StreamLinkCallback implements PackedUrlCallback, MovieLinksCallback, DecodedUrlCallback, StreamResultCallback, DoodStreamListener, PlayerUrlCallback, ErrorCallback {
    public final int mode;
    public final Server_Activity_JO activity;
    /**
     * Constructor label, passed unchanged as the last VideoEntry argument in every handler.
     */
    public final String label;

    public StreamLinkCallback(Server_Activity_JO activity, String label, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.label = label;
    }

    /**
     * onStart logs a failure message under a mode-dependent tag and changes no UI or list state.
     */
    @Override
    public final void onStart() {
        switch (mode) {
            case 1:
                Log.d("ErrorAnamov", "Failed to fetch video data");
                break;
            default:
                Log.d("Error", "Failed to fetch video");
                break;
        }
    }

    @Override
    public final void onLinks(ArrayList videoUrls) {
        // Each String in the list becomes its own entry with the same fixed label, and the list is
        // refreshed after every addition.
        for (int i = 0; i < videoUrls.size(); i++) {
            String videoUrl = (String) videoUrls.get(i);
            Log.d("processAnamov", videoUrl);
            this.activity.servers.add(new VideoEntry(
                    videoUrl,
                    "سيرفر : MV",activity.contentTitle,activity.contentImage,activity.contentDetails,label
            ));
            Server_Activity_JO.notifyServersChanged(this.activity);
        }
    }

    @Override
    public final void onUrl(String videoUrl) {
        int mode = this.mode;
        Server_Activity_JO activity = this.activity;
        // Mode 0 uses the CN server label, mode 2 the GV label, and every other mode the VB label.
        switch (mode) {
            case 0:
                LogHelper.logJoined("Extracted File URL HD1EVal: ", videoUrl, "processHd1");
                activity.servers.add(new VideoEntry(
                        videoUrl,
                        "سيرفر : CN",activity.contentTitle,activity.contentImage,activity.contentDetails,label
                ));
                Server_Activity_JO.notifyServersChanged(activity);
                break;
            case 2:
                LogHelper.logJoined("Extracted File URL Goved: ", videoUrl, "Goved Eval");
                activity.servers.add(new VideoEntry(
                        videoUrl,
                        "سيرفر : GV",activity.contentTitle,activity.contentImage,activity.contentDetails,label
                ));
                Server_Activity_JO.notifyServersChanged(activity);
                break;
            default:
                LogHelper.logJoined("Extracted File URL Vadbam: ", videoUrl, "Vadbam Eval");
                activity.servers.add(new VideoEntry(
                        videoUrl,
                        "سيرفر : VB",activity.contentTitle,activity.contentImage,activity.contentDetails,label
                ));
                Server_Activity_JO.notifyServersChanged(activity);
                break;
        }
    }

    @Override
    public final void onResult(String source, String videoUrl) {
        Log.d("processVidmoly", videoUrl);
        activity.servers.add(new VideoEntry(
                videoUrl,
                "سيرفر : VM",activity.contentTitle,activity.contentImage,activity.contentDetails,label
        ));
        Server_Activity_JO.notifyServersChanged(activity);
    }

    @Override
    public final void onLinkList(ArrayList mediaUrls) {
        // All URLs are logged, but only the first one is added. An empty list adds nothing and
        // triggers no refresh.
        Iterator it = mediaUrls.iterator();
        while (it.hasNext()) {
            String url = (String) it.next();
            LogHelper.logJoined("✅ رابط الفيديو: ", url, "LuLuStream");
        }

        if (!mediaUrls.isEmpty()) {
            activity.servers.add(new VideoEntry(
                    (String) mediaUrls.get(0),
                    "سيرفر : SO",activity.contentTitle,activity.contentImage,activity.contentDetails,label
            ));
            Server_Activity_JO.notifyServersChanged(activity);
        }

    }

    @Override
    public final void onVideoUrl(String m3u8Url, String quality) {
        LogHelper.logJoined("Extracted Video Vidtube URL: ", m3u8Url, "Server_Activity_PM");
        activity.servers.add(new VideoEntry(
                m3u8Url,
                quality,activity.contentTitle,activity.contentImage,activity.contentDetails,label
        ));
        Server_Activity_JO.notifyServersChanged(activity);
    }

    @Override
    public final void onFileUrl(String url) {
        Log.d("FileLions", "سيرفر : FN - URL: ".concat(url));
        activity.servers.add(new VideoEntry(
                url,
                "سيرفر : FN",activity.contentTitle,activity.contentImage,activity.contentDetails,label
        ));
        Server_Activity_JO.notifyServersChanged(activity);
    }

    @Override
    public final void onError(String message) {
        // Mode 3 also hides the loading view so it does not stay visible after this failure, while
        // other modes only log.
        switch (mode) {
            case 3:
                jw.v("❌ خطأ: ", message, "LuLuStream");
                this.activity.loadingView.setVisibility(View.GONE);
                break;
            default:
                jw.v("Error: ", message, "FileLions");
                break;
        }
    }


}
