/*
 * Posted with a CallbackHolder and a kind. Kind 1 shows checkLayout and attaches a ClickListener
 * with code 0 to retryButton. Every other kind calls Server_Activity_RO.loadServerJson. Each
 * branch casts holder.activity to Server_Activity_RO, which throws ClassCastException for any
 * other activity type.
 */
package app.handlers3;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

import callbacks.CallbackHolder;

public final class UiTask implements Runnable {
    public final int kind;
    public final CallbackHolder holder;

    public UiTask(CallbackHolder callbackHolder, int i) {
        this.kind = i;
        this.holder = callbackHolder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Server_Activity_RO.loadServerJson((Server_Activity_RO) this.holder.activity);
                return;
            // 0 is View.VISIBLE. The listener is replaced each time this runs, so repeated runs
            // keep a single handler.
            case 1:
                ((Server_Activity_RO) this.holder.activity).checkLayout.setVisibility(0);
                ((Server_Activity_RO) this.holder.activity).retryButton.setOnClickListener(new ClickListener(this, 0));
                return;
            default:
                Server_Activity_RO.loadServerJson((Server_Activity_RO) this.holder.activity);
                return;
        }
    }
}
