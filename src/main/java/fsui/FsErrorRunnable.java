package fsui;

import com.app.cimacloud.Server_FS.Activity.Info_Activity_FS;

import app.detail.async.CallbackDispatcher;

/** Posted by CallbackDispatcher.onError when the load for Info_Activity_FS failed: shows the retry layout. */
public final class FsErrorRunnable implements Runnable {
    public final int kind;
    public final CallbackDispatcher owner;

    public FsErrorRunnable(CallbackDispatcher owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Info_Activity_FS.showErrorState(((Info_Activity_FS) owner.target));
    }
}
