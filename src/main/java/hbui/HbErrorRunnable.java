package hbui;

import com.app.cimacloud.Server_HB.Activity.Info_Activity_HB;

import app.detail.async.CallbackDispatcher;

/** Posted by CallbackDispatcher.onError when the load for Info_Activity_HB failed: shows the retry layout. */
public final class HbErrorRunnable implements Runnable {
    public final int kind;
    public final CallbackDispatcher owner;

    public HbErrorRunnable(CallbackDispatcher owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Info_Activity_HB.showRetryLayout(((Info_Activity_HB) owner.target));
    }
}
