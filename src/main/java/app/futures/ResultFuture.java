package app.futures;

import app.concurrent.CancellableFuture;

/** The future a FutureRequest hands out: completed with the producer's result (ActionRunnable kind 4). */
public class ResultFuture<T> extends CancellableFuture<T> {
}
