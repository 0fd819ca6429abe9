package app.tasks;

import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;

import app.obretec.model.ServerEntry;
import app.obretec.video.ServerLinkCallback;

/**
 * Adds one HLS variant found by a guarded playlist fetch to the server list. Kind 15 (the only
 * one posted) takes a JO ServerLinkCallback: the entry is labelled with the variant's resolution
 * and keeps the callback's url as its referer.
 */
public final class StreamVariantRunnable implements Runnable {
    public final int kind;
    public final Object callback;
    public final String resolution;
    public final String url;

    public StreamVariantRunnable(int kind, Object callback, String resolution, String url) {
        this.kind = kind;
        this.callback = callback;
        this.resolution = resolution;
        this.url = url;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
            default:
                ServerLinkCallback holder = (ServerLinkCallback) callback;
                Server_Activity_JO activity = holder.activity;
                activity.servers.add(new ServerEntry(url, "جودة  " + resolution, activity.contentTitle,
                        activity.contentImage, activity.contentDetails, holder.url));
                Server_Activity_JO.notifyServersChanged(activity);
                break;
        }
    }
}
