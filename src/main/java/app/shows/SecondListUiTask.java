package app.shows;

import android.view.View;

/**
 * Posted by ShowListCallback.parseSecondList (kind 4): kind 0, the second list got its items, so its row
 * (secondRow) is redrawn and the home shown; kind 1, the page answered unsuccessfully, the retry
 * panel.
 */
public final class SecondListUiTask implements Runnable {
    public final ShowListCallback owner;
    public final int kind;

    public SecondListUiTask(ShowListCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        ActivityHost host = owner.host;
        if (kind != 0) {
            ActivityHost.onLoadFailed(host);
            return;
        }
        if (host.secondRow.getAdapter() != null) {
            host.secondRow.getAdapter().notifyDataSetChanged();
        }
        host.showRow(host.secondRow);
        host.progressBar.setVisibility(View.GONE);
        host.contentLayout.setVisibility(View.VISIBLE);
    }
}
