package k4;

import android.view.View;

import com.app.cimacloud.Server_HB.Activity.Episeod_Activity_HB;

import app.scrape.PageCallback;

/**
 * Posted by PageCallback (HB episodes, kind 5) when the season page could not be read: kind 0 the
 * request failed, kind 1 it answered unsuccessfully. The loader gives way to the retry panel,
 * whose button opens the screen again.
 */
public final class b_2 implements Runnable {
    public final PageCallback owner;
    public final int kind;

    public b_2(PageCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        Episeod_Activity_HB activity = (Episeod_Activity_HB) owner.owner;
        activity.loadingView.setVisibility(View.GONE);
        activity.homeLayout.setVisibility(View.VISIBLE);
        activity.retryButton.setOnClickListener(v -> activity.recreate());
    }
}
