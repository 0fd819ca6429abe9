package poui;

import com.app.cimacloud.Server_PO.Activity.Info_Activity_PO;

import app.detail.async.CallbackDispatcher;

/** Posted by CallbackDispatcher.onError when the load for Info_Activity_PO failed: the retry panel with the connection text. */
public final class PoInfoErrorRunnable implements Runnable {
    public final int kind;
    public final CallbackDispatcher owner;

    public PoInfoErrorRunnable(CallbackDispatcher owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Info_Activity_PO.showError(((Info_Activity_PO) owner.target));
    }
}
