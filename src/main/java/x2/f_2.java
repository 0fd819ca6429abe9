package x2;

import java.util.concurrent.Executor;

import android.os.Handler;

/**
 * The Executor of com.android.volley.ExecutorDelivery (an anonymous class in Volley) under the
 * name the callers use: runs each command on the handler's thread.
 */
public class f_2 implements Executor {

    private final Handler handler;

    public f_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
