package runnables;

import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;

import app.dispatch2.ServerLinkCallback;
import model.VideoLink;

/**
 * One quality of an HLS master playlist found by app.dispatch2.ServerLinkCallback (kind 28): the
 * stream url joins Server_Activity_SO's list labelled with its resolution, and the list refreshes.
 */
public final class QualityTask implements Runnable {
    public final int kind;
    public final ServerLinkCallback callback;
    public final String resolution;
    public final String url;

    public QualityTask(int kind, ServerLinkCallback callback, String resolution, String url) {
        this.kind = kind;
        this.callback = callback;
        this.resolution = resolution;
        this.url = url;
    }

    @Override
    public void run() {
        Server_Activity_SO server = callback.server;
        server.items.add(new VideoLink(url, "جودة " + resolution, server.episodes, server.title, server.detailUrl, callback.label));
        Server_Activity_SO.postUiUpdate(server);
    }
}
