package k4;

import android.view.View;

import app.ui.tasks.ServerActivityRunnable;

/**
 * Retry button of Server_Activity_MO's error view (ServerActivityRunnable case 1, kind 13): runs
 * the owner's reload step (ServerActivityRunnable case 0: loader shown, error hidden, reload).
 */
public final class RetryClickListener implements View.OnClickListener {
    public final ServerActivityRunnable owner;
    public final int kind;

    public RetryClickListener(ServerActivityRunnable owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        new ServerActivityRunnable(owner.CallbackHolder, 0).run();
    }
}
