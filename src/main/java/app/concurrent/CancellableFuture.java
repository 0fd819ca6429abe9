package app.concurrent;

import java.util.concurrent.CompletableFuture;

/**
 * A future that a job's cancellation also cancels (ActionRunnable kind 2); complete and cancel
 * are CompletableFuture's.
 */
public class CancellableFuture<T> extends CompletableFuture<T> {
}
