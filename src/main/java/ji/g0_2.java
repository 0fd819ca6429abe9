package ji;

import okhttp3.Request;

/**
 * okhttp3.Request under the name the callers use. The real class is final, so this wraps one and
 * hands on; the readable request names (http.HttpRequest) extend it.
 */
public class g0_2 {
    private final Request request;

    /** Request(Builder), i.e. builder.build() */
    public g0_2(f0_2 builder) {
        this(builder.real().build());
    }

    /** Wraps a real request, e.g. response.request(). */
    public g0_2(Request request) {
        this.request = request;
    }

    /** The real request. */
    public final Request real() {
        return request;
    }
}
