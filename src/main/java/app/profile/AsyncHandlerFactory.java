package app.profile;

import android.os.Handler;
import android.os.Looper;

/** Handler.createAsync (API 28+) under the name ActionRunnable kind 1 calls. */
public final class AsyncHandlerFactory {
    private AsyncHandlerFactory() {
    }

    /** A Handler on looper whose messages are asynchronous (not held back by sync barriers). */
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
