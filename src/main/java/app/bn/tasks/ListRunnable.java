/*
 * Runs, on List_Activity_BN, the outcome of a list load selected by kind.
 */
package app.bn.tasks;

import com.app.cimacloud.Server_BN.Activity.List_Activity_BN;

import app.ads.ScrapeCallback;

/** List_Activity_BN's answer (ScrapeCallback kind 5): 0 shows the items read, 1 the retry layout. */
public final class ListRunnable implements Runnable {
    public final ScrapeCallback callback;
    public final int kind;

    public ListRunnable(ScrapeCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The cast needs callback.context to be a List_Activity_BN. Every kind other than 0, not
        // only 1, shows the load error.
        List_Activity_BN activity = (List_Activity_BN) callback.context;
        if (kind == 0) {
            activity.showItems();
        } else {
            activity.showLoadError();
        }
    }
}
