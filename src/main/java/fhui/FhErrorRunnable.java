package fhui;

import com.app.cimacloud.Server_FH.Activity.Info_Activity_FH;

import app.detail.async.CallbackDispatcher;

/** Posted by CallbackDispatcher.onError when the load for Info_Activity_FH failed: shows the retry layout. */
public final class FhErrorRunnable implements Runnable {
    public final int kind;
    public final CallbackDispatcher owner;

    public FhErrorRunnable(CallbackDispatcher owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Info_Activity_FH.onLoadError(((Info_Activity_FH) owner.target));
    }
}
