package app.detail.async;

import com.app.cimacloud.Server_CM.Activity.Info_Activity_CM;


/** Posted by CallbackDispatcher.onError when the load for Info_Activity_CM failed: the retry panel with the error text. */
public final class InfoErrorRunnable implements Runnable {
    public final int kind;
    public final CallbackDispatcher owner;

    public InfoErrorRunnable(CallbackDispatcher owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Info_Activity_CM.onLoadFailed(((Info_Activity_CM) owner.target));
    }
}
