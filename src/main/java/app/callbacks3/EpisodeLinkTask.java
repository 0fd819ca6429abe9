package app.callbacks3;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;

/**
 * Posted 2 s late by ServerLinkCallback2 (kind 1) for an episode url holding the screen's
 * delayedEpisodeMarker: once the wait is over the url is handled as the others are, its "?n="
 * parameter going to Server_Activity_DS.postFormRequest.
 */
public final class EpisodeLinkTask implements Runnable {
    public final Server_Activity_DS activity;
    public final String url;
    public final int kind;

    public EpisodeLinkTask(Server_Activity_DS activity, String url, int kind) {
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        String[] parts = url.split("\\?n=");
        Server_Activity_DS.postFormRequest(activity, parts.length > 1 ? parts[1] : "");
    }
}
