/*
 * Puts Server_Activity_DS's retry view back in place after its DS playlist request fails.
 */
package q3;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;

import app.scrape.PageCallback;

/** PageCallback's DS playlist request failed (kind 21): Server_Activity_DS shows its retry view. */
public final class j_2 implements Runnable {
    public final PageCallback callback;
    public final Exception error;
    public final int kind;

    public j_2(PageCallback callback, Exception error, int kind) {
        this.callback = callback;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        // callback.owner must be the Server_Activity_DS that started the request, or this cast
        // fails.
        Server_Activity_DS.resetRetryView((Server_Activity_DS) callback.owner);
    }
}
