package ji;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * okhttp3.Request under the name the callers use. The real class is final, so this wraps one and
 * hands on; the readable request names (http.HttpRequest) extend it.
 */
public class g0_2 {
    private final Request request;

    /** url: the request's HttpUrl. */
    public final HttpUrl a;

    /** Request(Builder), i.e. builder.build() */
    public g0_2(f0_2 builder) {
        this(builder.real().build());
    }

    /** Wraps a real request, e.g. response.request(). */
    public g0_2(Request request) {
        this.request = request;
        this.a = request.url();
    }

    /** The real request. */
    public final Request real() {
        return request;
    }
}
