package app.tasks;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

import app.handlers3.WatchCallback;
import app.videos.VideoItem;

/**
 * Posted by app.handlers3.WatchCallback. Kind 23 (after 2 s on the main looper, owner the
 * Server_Activity_RO, first text the watch url): the url is loaded in the screen's hidden WebView,
 * whose client catches the media requests. Kind 25 (owner the WatchCallback, texts a playlist
 * variant's resolution and url): the variant becomes a server row.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object owner;
    public final String first;
    public final String second;

    public DelayedAction(int kind, Object owner, String first, String second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 23) {
            Server_Activity_RO.loadInWebView((Server_Activity_RO) owner, first);
            return;
        }
        Server_Activity_RO activity = ((WatchCallback) owner).activity;
        activity.videoItems.add(new VideoItem(second, "جودة " + first, activity.showName, activity.episode, activity.detailUrl, second, ""));
        Server_Activity_RO.postUiUpdate(activity);
    }
}
