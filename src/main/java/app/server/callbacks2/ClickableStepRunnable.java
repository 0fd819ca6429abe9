/*
 * Runs one of three UI steps against the Server_Activity_SM held as a CallbackHolder's owner,
 * chosen by mode. Mode 1 shows the DNS layout (0 is View.VISIBLE) and gives its button a click
 * listener built around this runnable; mode 0 and every other value reload the server list.
 */
package app.server.callbacks2;

import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;

import callbacks.CallbackHolder;
import app.handlers3.ClickListener;

public final class ClickableStepRunnable implements Runnable {
    public final int mode;
    public final CallbackHolder holder;

    public ClickableStepRunnable(CallbackHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // owner must be a Server_Activity_SM, or each branch's cast throws ClassCastException.
        switch (mode) {
            case 0:
                Server_Activity_SM.loadServerList((Server_Activity_SM) holder.owner);
                break;
            case 1:
                ((Server_Activity_SM) holder.owner).dnsLayout.setVisibility(0);
                ((Server_Activity_SM) holder.owner).dnsButton.setOnClickListener(new ClickListener(this, 9));
                break;
            default:
                Server_Activity_SM.loadServerList((Server_Activity_SM) holder.owner);
                break;
        }
    }
}
