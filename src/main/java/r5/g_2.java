package r5;

import android.util.Log;

import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;

import app.scrape.PageCallback;

/**
 * PageCallback 11 for SM found the "more episodes" button (kind 6, its data-term in term): the
 * season page is read as in p5.d_2 and its episodes shown.
 */
public final class g_2 implements Runnable {
    public final PageCallback callback;
    public final String term;
    public final int kind;

    public g_2(PageCallback callback, String term, int kind) {
        this.callback = callback;
        this.term = term;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("MoreEpisodes", "data-term " + term);
        p5.d_2.loadSeason((Episeod_Activity_SM) callback.owner, callback.url);
    }
}
