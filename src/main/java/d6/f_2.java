/*
 * When run, casts the callback's owner to Server_Activity_ZO, so any other owner throws
 * ClassCastException, and asks that screen to show its load error.
 */
package d6;

import com.app.cimacloud.Server_ZO.Activity.Server_Activity_ZO;

import app.scrape.PageCallback;

/** PageCallback's ZO playlist request failed (kind 22): Server_Activity_ZO shows its retry layout. */
public final class f_2 implements Runnable {
    public final PageCallback callback;
    public final Exception error;
    public final int kind;

    public f_2(PageCallback callback, Exception error, int kind) {
        this.callback = callback;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((Server_Activity_ZO) callback.owner).showLoadError();
    }
}
