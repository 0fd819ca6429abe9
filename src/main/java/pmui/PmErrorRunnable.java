package pmui;

import com.app.cimacloud.Server_PM.Activity.Info_Activity_PM;

import app.detail.async.CallbackDispatcher;

/** Posted by CallbackDispatcher.onError when the load for Info_Activity_PM failed: shows the retry layout. */
public final class PmErrorRunnable implements Runnable {
    public final int kind;
    public final CallbackDispatcher owner;

    public PmErrorRunnable(CallbackDispatcher owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Info_Activity_PM.showError(((Info_Activity_PM) owner.target));
    }
}
