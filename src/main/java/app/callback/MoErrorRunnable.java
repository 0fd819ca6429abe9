package app.callback;

import app.detail.async.CallbackDispatcher;

/** Posted by CallbackDispatcher.onError (mode 22) when MoHomeFragment's config failed: the no-internet panel. */
public final class MoErrorRunnable implements Runnable {
    public final int kind;
    public final CallbackDispatcher owner;

    public MoErrorRunnable(CallbackDispatcher owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        MoHomeFragment.showLoadError((MoHomeFragment) owner.target);
    }
}
