// Stand-in for an unidentified library task (n8 is datatransport's jobscheduling package) as the
// callers use it: queue is the queue it runs on.
package n8;

public final class QueuedTask {
    public final Object queue;

    public QueuedTask(Object queue) {
        this.queue = queue;
    }
}
