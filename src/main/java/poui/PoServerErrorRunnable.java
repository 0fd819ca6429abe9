/*
 * Runs after the config load for Server_Activity_PO has failed: the spinner is hidden and the
 * empty text is shown in its place.
 */
package poui;

import android.view.View;

import com.app.cimacloud.Server_PO.Activity.Server_Activity_PO;

import app.detail.async.CallbackDispatcher;

/** Posted by CallbackDispatcher.onError when the config for Server_Activity_PO failed: no links to show. */
public final class PoServerErrorRunnable implements Runnable {
    public final int kind;
    public final CallbackDispatcher owner;

    public PoServerErrorRunnable(CallbackDispatcher owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner.target must be a Server_Activity_PO, or this cast throws ClassCastException.
        Server_Activity_PO activity = (Server_Activity_PO) owner.target;
        activity.progressBar.setVisibility(View.GONE);
        activity.emptyText.setVisibility(View.VISIBLE);
    }
}
