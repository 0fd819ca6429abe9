package app.handlers3;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

import java.util.ArrayList;

import model.VideoItem;

/**
 * Posted on the UI thread by ServerLinkCallback.onPageLinks (the upload host's links, kind 0):
 * every link becomes a server row of Server_Activity_RO; a {url, quality} pair is named after its
 * quality, a plain url "سيرفر : UP".
 */
public final class PageLinksTask implements Runnable {
    public final ServerLinkCallback owner;
    public final ArrayList links;
    public final String title;
    public final String quality;
    public final int kind;

    public PageLinksTask(ServerLinkCallback owner, ArrayList links, String title, String quality, int kind) {
        this.owner = owner;
        this.links = links;
        this.title = title;
        this.quality = quality;
        this.kind = kind;
    }

    @Override
    public void run() {
        Server_Activity_RO activity = owner.activity;
        for (Object link : links) {
            String url = link instanceof String[] ? ((String[]) link)[0] : String.valueOf(link);
            String name = link instanceof String[] && ((String[]) link).length > 1 ? ((String[]) link)[1] : "سيرفر : UP";
            activity.videoItems.add(new VideoItem(url, name, activity.showName, activity.episode, activity.detailUrl, title, quality));
        }
        Server_Activity_RO.postUiUpdate(activity);
    }
}
