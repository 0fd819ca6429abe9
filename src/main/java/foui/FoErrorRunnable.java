package foui;

import com.app.cimacloud.Server_FO.Activity.Info_Activity_FO;

import app.detail.async.CallbackDispatcher;

/** Posted by CallbackDispatcher.onError when the load for Info_Activity_FO failed: shows the retry layout. */
public final class FoErrorRunnable implements Runnable {
    public final int kind;
    public final CallbackDispatcher owner;

    public FoErrorRunnable(CallbackDispatcher owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Info_Activity_FO.showErrorState(((Info_Activity_FO) owner.target));
    }
}
