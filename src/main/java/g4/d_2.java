package g4;

import com.app.cimacloud.Server_JO.Activity.Episeod_Activity_JO;

import app.scrape.PageCallback;

/** PageCallback 7: the JO episodes answer was unsuccessful (kind 23): the retry layout. */
public final class d_2 implements Runnable {
    public final PageCallback callback;
    public final int kind;

    public d_2(PageCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Episeod_Activity_JO.showRetryLayout((Episeod_Activity_JO) callback.owner);
    }
}
