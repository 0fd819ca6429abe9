/*
 * Hides Server_Activity_YO's spinner and empty view after a PageCallback result.
 */
package f6;

import android.view.View;

import com.app.cimacloud.Server_YO.Activity.Server_Activity_YO;

import app.scrape.PageCallback;

/** After PageCallback kind 12 added a quality (kind 0): Server_Activity_YO's spinner stops. */
public final class i_2 implements Runnable {
    public final PageCallback callback;
    public final int kind;

    public i_2(PageCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The cast needs the callback's owner to be a Server_Activity_YO; any other owner throws
        // ClassCastException when this runs.
        Server_Activity_YO activity = (Server_Activity_YO) callback.owner;
        activity.progressBar.setVisibility(View.GONE);
        activity.emptyView.setVisibility(View.GONE);
    }
}
