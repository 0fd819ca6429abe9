package app.tasks;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;

import app.model.ServerLink;
import app.video.server.UrlCallback;

/**
 * One quality of an HLS master playlist joins a server list on the UI thread. Kind 12:
 * app.video.server.UrlCallback's FH list, labelled "جودة " + resolution.
 */
public final class LinkUiRunnable implements Runnable {
    public final int kind;
    public final Object callback;
    public final String label;
    public final String url;

    public LinkUiRunnable(int kind, Object callback, String label, String url) {
        this.kind = kind;
        this.callback = callback;
        this.label = label;
        this.url = url;
    }

    @Override
    public void run() {
        UrlCallback source = (UrlCallback) callback;
        Server_Activity_FH activity = source.activity;
        activity.serverLinks.add(new ServerLink(url, "جودة " + label, activity.contentTitle, activity.contentImage,
                activity.contentDetails, source.serverName));
        Server_Activity_FH.refreshServers(activity);
    }
}
