package app.shows;

import android.view.View;

/**
 * Posted by ShowListCallback.parseFirstList (kind 3): kind 0, the first list got its items, so its row
 * (firstRow) is redrawn and the home shown; kind 1, the page answered unsuccessfully, the retry
 * panel.
 */
public final class FirstListUiTask implements Runnable {
    public final ShowListCallback owner;
    public final int kind;

    public FirstListUiTask(ShowListCallback owner, int kind) {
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
        if (host.firstRow.getAdapter() != null) {
            host.firstRow.getAdapter().notifyDataSetChanged();
        }
        host.showRow(host.firstRow);
        host.progressBar.setVisibility(View.GONE);
        host.contentLayout.setVisibility(View.VISIBLE);
    }
}
