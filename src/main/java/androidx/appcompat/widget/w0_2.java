package androidx.appcompat.widget;

import com.app.cimacloud.Server_SA.Activity.Info_Activity_SA;

import app.ui.tasks.ScrapeCallback;

/**
 * R8 lambda group (app code parked in androidx.appcompat.widget): kind 2 shows the details
 * app.ui.tasks.ScrapeCallback kind 21 stored on Info_Activity_SA (status, genres, description,
 * year) and keeps the answer (html) in "cached_response_sa.txt" for the episode list; count is the
 * episode count and type the anime type read with them.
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
        Info_Activity_SA activity = (Info_Activity_SA) callback.context;
        // The details answer is kept for the episode list (Episeod_Activity_SA reads it back:
        // ActivityTask 14).
        try (java.io.OutputStream out = activity.openFileOutput("cached_response_sa.txt", android.content.Context.MODE_PRIVATE)) {
            out.write(html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        Info_Activity_SA.onDetailsLoaded(activity);
    }
}
