package ji;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * okhttp3.OkHttpClient under the name the callers use. The real class is final, so this wraps one
 * and hands on; the readable client names (http.HttpCall) extend it.
 */
public class d0_2 {
    private final OkHttpClient client;

    /** OkHttpClient() */
    public d0_2() {
        this.client = new OkHttpClient();
    }

    /** OkHttpClient(Builder) */
    public d0_2(c0_2 builder) {
        this.client = builder.real().build();
    }

    /** The real client. */
    public final OkHttpClient real() {
        return client;
    }

    /** newCall(Request) */
    public final Call a(g0_2 request) {
        return client.newCall(request.real());
    }

    /** newCall(Request), under its own name */
    public final Call newCall(g0_2 request) {
        return client.newCall(request.real());
    }
}
