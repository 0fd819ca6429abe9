package i4;

import com.app.cimacloud.Server_JO.Activity.Episeod_Activity_JO;

import app.scrape.PageCallback;

/** PageCallback 7: the JO episode documents could not be parsed (kind 14): the retry layout. */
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
        Episeod_Activity_JO.showRetryLayout((Episeod_Activity_JO) callback.owner);
    }
}
