package ji;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * okhttp3.Call under the name the callers use; wraps the real call and hands on.
 */
public final class k_2 {
    private final Call call;

    /** Wraps a real call. */
    public k_2(Call call) {
        this.call = call;
    }

    /** The real call. */
    public Call real() {
        return call;
    }

    /** enqueue(Callback) */
    public void e(Callback callback) {
        call.enqueue(callback);
    }

    /** enqueue(Callback), under its own name */
    public void enqueue(Callback callback) {
        call.enqueue(callback);
    }

    /** execute() */
    public j0_2 f() throws IOException {
        return new j0_2(call.execute());
    }
}
