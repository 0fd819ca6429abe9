package t5;

import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;

import app.scrape.PageCallback;

/** PageCallback 11 for SM: the season page was unsuccessful (kind 0) or failed (kind 1): retry layout. */
public final class c_2 implements Runnable {
    public final PageCallback callback;
    public final int kind;

    public c_2(PageCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((Episeod_Activity_SM) callback.owner).showLoadError();
    }
}
