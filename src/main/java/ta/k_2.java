package ta;

import java.util.concurrent.Executor;

/**
 * The executor holder of Play services cloud messaging (internal there): b runs each task at
 * once on the calling thread, as the Rpc continuations expect.
 */
public final class k_2 {
    public static final Executor b = Runnable::run;

    private k_2() {
    }
}
