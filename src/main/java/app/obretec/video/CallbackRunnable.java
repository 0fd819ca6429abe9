/*
 * Runnable that acts on the Server_Activity_JO held as the owner of a CallbackHolder, choosing by
 * mode between reloading the server list and showing the no-internet layout with a retry handler.
 */
package app.obretec.video;

import android.view.View;

import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;

import callbacks.CallbackHolder;
import app.listeners.RetryClickListener;

/**
 * Runs for a CallbackHolder whose owner must be a Server_Activity_JO, or the cast throws.
 * Mode 0 and the default reload servers.
 */
public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final CallbackHolder holder;

    public CallbackRunnable(CallbackHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        CallbackHolder holder = this.holder;
        switch (mode) {
            case 0:
                Server_Activity_JO.loadServers((Server_Activity_JO) holder.owner);
                break;
            // Mode 1 shows the offline layout and gives the retry button a listener built from
            // this same runnable, so the retry path can reach the same holder again.
            case 1:
                ((Server_Activity_JO) holder.owner).noInternetLayout.setVisibility(View.VISIBLE);
                ((Server_Activity_JO) holder.owner).retryButton.setOnClickListener(new RetryClickListener(this, 6));
                break;
            default:
                Server_Activity_JO.loadServers((Server_Activity_JO) holder.owner);
                break;
        }
    }
}
