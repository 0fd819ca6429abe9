package app.ui.tasks2;

import android.view.View;

import app.detail.async.CallbackDispatcher;

/**
 * Posted by CallbackDispatcher.onError (mode 6, kind 1) when the config for ServerHostActivity
 * could not be loaded: the loader gives way to the error text.
 */
public final class HostErrorRunnable implements Runnable {
    public final CallbackDispatcher owner;
    public final int kind;

    public HostErrorRunnable(CallbackDispatcher owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        ServerHostActivity host = (ServerHostActivity) owner.target;
        host.progressView.setVisibility(View.GONE);
        host.loadMoreView.setVisibility(View.GONE);
        host.emptyView.setText("لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى");
        host.emptyView.setVisibility(View.VISIBLE);
    }
}
