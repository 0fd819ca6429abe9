package dispatch;

import com.app.cimacloud.Server_JO.Activity.Info_Activity_JO;

import app.detail.async.CallbackDispatcher;

/** Posted by CallbackDispatcher.onError when the load for Info_Activity_JO failed: hides the progress and shows the retry layout. */
public final class JoErrorRunnable implements Runnable {
    public final int kind;
    public final CallbackDispatcher owner;

    public JoErrorRunnable(CallbackDispatcher owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Info_Activity_JO.finishLoading(((Info_Activity_JO) owner.target));
    }
}
