/*
 * Runs one of two actions on the Server_Activity_BO held in holder.owner, chosen by tag. Tag 1
 * shows the DNS layout (0 is View.VISIBLE) and gives its button a ClickCallback that carries this
 * task and the number 9. Tag 0 and every other value call loadServerConfig.
 */
package app.callbacks2;

import callbacks.CallbackHolder;
import app.listeners.ClickCallback;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

public final class BoTask implements Runnable {
    public final int tag;
    public final CallbackHolder holder;

    public BoTask(CallbackHolder callbackHolder, int tag) {
        this.tag = tag;
        this.holder = callbackHolder;
    }

    @Override
    public final void run() {
        int tag = this.tag;
        CallbackHolder holder = this.holder;
        switch (tag) {
            case 0:
                Server_Activity_BO.loadServerConfig((Server_Activity_BO) holder.owner);
                return;
            case 1:
                ((Server_Activity_BO) holder.owner).dnsLayout.setVisibility(0);
                ((Server_Activity_BO) holder.owner).dnsButton.setOnClickListener(new ClickCallback(this, 9));
                return;
            default:
                Server_Activity_BO.loadServerConfig((Server_Activity_BO) holder.owner);
                return;
        }
    }
}
