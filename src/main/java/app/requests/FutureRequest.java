package app.requests;

import java.util.concurrent.Executor;

import app.futures.CancelledState;
import app.futures.ResultFuture;
import app.futures.StateCell;
import app.task.ActionRunnable;

/**
 * Work whose result is handed out as a future: submit runs ActionRunnable kind 4 on the executor,
 * which completes the future with producer.produce() unless the request was cancelled first.
 */
public final class FutureRequest {
    /** Makes the result. */
    public interface Producer {
        Object produce();
    }

    public final StateCell state = new StateCell();
    public final Producer producer;

    public FutureRequest(Producer producer) {
        this.producer = producer;
    }

    public ResultFuture<Object> submit(Executor executor) {
        ResultFuture<Object> future = new ResultFuture<>();
        executor.execute(new ActionRunnable(this, 4, future));
        return future;
    }

    public void cancel(Throwable cause) {
        state.value = new CancelledState(cause);
    }
}
