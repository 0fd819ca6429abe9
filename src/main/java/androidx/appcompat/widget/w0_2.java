package androidx.appcompat.widget;

import com.app.cimacloud.Server_SA.Activity.Info_Activity_SA;

import app.ui.tasks.ScrapeCallback;

/**
 * R8 lambda group (app code parked in androidx.appcompat.widget): kind 2 shows the details
 * app.ui.tasks.ScrapeCallback kind 21 stored on Info_Activity_SA (status, genres, description,
 * year); count is the episode count and type the anime type read with them.
 */
public final class w0_2 implements Runnable {
    public final int count;
    public final int kind;
    public final ScrapeCallback callback;
    public final String html;
    public final String type;

    public w0_2(int count, int kind, ScrapeCallback callback, String html, String type) {
        this.count = count;
        this.kind = kind;
        this.callback = callback;
        this.html = html;
        this.type = type;
    }

    @Override
    public void run() {
        Info_Activity_SA.onDetailsLoaded((Info_Activity_SA) callback.context);
    }
}
