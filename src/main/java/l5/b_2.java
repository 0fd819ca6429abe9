package l5;

import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;

import app.scrape.PageCallback;

/** PageCallback's SA playlist request failed (kind 26): loading ends with the servers found so far. */
public final class b_2 implements Runnable {
    public final PageCallback callback;
    public final Exception error;
    public final int kind;

    public b_2(PageCallback callback, Exception error, int kind) {
        this.callback = callback;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        Server_Activity_SA.showServers((Server_Activity_SA) callback.owner);
    }
}
