package app.handlers3;

import android.net.Uri;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import com.google.protobuf.HostSourceListener;

import java.util.List;

import app.videos.VideoItem;

/**
 * Listener WatchCallback gives the RO extractors (StreamResolver, FileResolver, LinkVerifier,
 * g_2 kind 6, the MultiTaskWorker .mp4 scan): every video url found becomes a server row of
 * Server_Activity_RO named after the host (name is the host or the watch url), with baseUrl as
 * Referer. kind only tells which extractor it serves (8, 11-14, 19, 20).
 */
public final class ServerActionCallback implements HostSourceListener, app.scrape.Mp4LinksCallback {
    public final Server_Activity_RO activity;
    public final String name;
    public final String baseUrl;
    public final int kind;

    public ServerActionCallback(Server_Activity_RO activity, String name, String baseUrl, int kind) {
        this.activity = activity;
        this.name = name;
        this.baseUrl = baseUrl;
        this.kind = kind;
    }

    @Override
    public void onSource(String pageUrl, String videoUrl) {
        String host = name != null && name.contains("://") ? Uri.parse(name).getHost() : name;
        activity.runOnUiThread(() -> {
            activity.videoItems.add(new VideoItem(videoUrl, "سيرفر : " + host, activity.showName, activity.episode, activity.detailUrl, baseUrl));
            Server_Activity_RO.postUiUpdate(activity);
        });
    }

    /** The .mp4 links of a page (MultiTaskWorker's default scan). */
    @Override
    public void onLinks(List links) {
        for (Object link : links) {
            onSource(name, String.valueOf(link));
        }
    }

    /** The page had no link: nothing is added. */
    @Override
    public void onFailure() {
        System.out.println("ServerActionCallback " + kind + ": no link in " + name);
    }
}
