/*
 * Performs a UI step for the Server_Activity_PM held as the CallbackHolder's owner. Kind 1 shows
 * the no-internet layout and wires the retry button. Kind 0 and any other kind call loadServers.
 */
package app.tasks;

import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;

import callbacks.CallbackHolder;

import app.listeners.RetryClickListener;

public final class NetworkUiRunnable implements Runnable {
    public final int kind;
    public final CallbackHolder holder;

    public NetworkUiRunnable(CallbackHolder callbackHolder, int i) {
        this.kind = i;
        this.holder = callbackHolder;
    }

    @Override
    public final void run() {
        int i = this.kind;
        CallbackHolder callbackHolder = this.holder;
        switch (i) {
            case 0:
                Server_Activity_PM.loadServers((Server_Activity_PM) callbackHolder.owner);
                break;
            // 0 is View.VISIBLE; the retry button's listener is built with this runnable and kind
            // 23.
            case 1:
                ((Server_Activity_PM) callbackHolder.owner).noInternetLayout.setVisibility(0);
                ((Server_Activity_PM) callbackHolder.owner).retryButton.setOnClickListener(new RetryClickListener(this, 23));
                break;
            default:
                Server_Activity_PM.loadServers((Server_Activity_PM) callbackHolder.owner);
                break;
        }
    }
}
