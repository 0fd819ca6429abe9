// Stand-in for an unidentified library executor/queue (probably datatransport's): post runs the
// work on the queue's executor.
package o8;

import java.util.concurrent.Executor;

public final class TaskQueue {
    private final Executor executor;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    public void post(Runnable work) {
        executor.execute(work);
    }
}
