// Stand-in for an unidentified R8 lambda group (kind 10) over an n8.QueuedTask; what the lambda
// does with the task is unknown.
package q0;

import n8.QueuedTask;

public final class DeferredRunnable implements Runnable {
    private final QueuedTask task;
    private final int kind;

    public DeferredRunnable(QueuedTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("unidentified lambda group, kind " + kind);
    }
}
