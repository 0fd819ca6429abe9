package c4;

import com.app.cimacloud.Server_FO.Activity.Server_Activity_FO;

import app.scrape.PageCallback;

/** PageCallback 3 for FO: the page failed (kind 0) or could not be read (kind 1): the retry panel. */
public final class j_2 implements Runnable {
    public final PageCallback callback;
    public final int kind;

    public j_2(PageCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Server_Activity_FO.showRetry((Server_Activity_FO) callback.owner);
    }
}
