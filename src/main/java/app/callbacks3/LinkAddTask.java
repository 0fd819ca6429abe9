/*
 * Appends one VideoItem for the stored URL to the server screen's items and then refreshes the
 * screen; kind only picks the server label, PX for 0 and KO for any other value. The URL fills
 * both the link argument and the last argument, where the other result callbacks in this package
 * put their own url.
 */
package app.callbacks3;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;

import models.VideoItem;

public final class LinkAddTask implements Runnable {
    public final int kind;
    public final Server_Activity_DS serverActivity;
    public final String url;

    public LinkAddTask(Server_Activity_DS serverActivity, String url, int kind) {
        this.kind = kind;
        this.serverActivity = serverActivity;
        this.url = url;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Server_Activity_DS activity = this.serverActivity;
        switch (i) {
            case 0:
                activity.items.add(new VideoItem(this.url, "سيرفر :  PX", activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
                activity.refreshUi();
                return;
            default:
                activity.items.add(new VideoItem(this.url, "سيرفر :  KO", activity.episodeTitle, activity.itemName, activity.detailUrl, this.url));
                activity.refreshUi();
                return;
        }
    }
}
