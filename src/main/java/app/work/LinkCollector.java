package app.work;

import android.os.Handler;
import android.os.Looper;

import app.concurrent.CancellableFuture;
import app.futures.CancelledState;
import app.futures.StateCell;
import app.task.ActionRunnable;

/**
 * A cancellable background job with a future bound to it: cancelling the job records a
 * CancelledState and, on the main thread, ActionRunnable kind 2 cancels the future.
 */
public final class LinkCollector {
    public final StateCell state = new StateCell();

    /** Cancels the job and, through ActionRunnable 2, the future bound to it. */
    public void cancel(Throwable cause, CancellableFuture<?> future) {
        state.value = new CancelledState(cause);
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(this, 2, future));
    }
}
