package ji;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * okhttp3.Request.Builder under the name the callers use. The real class is final, so this wraps
 * one and hands on; the readable builder names (http.HeaderBuilder) extend it.
 */
public class f0_2 {
    private final Request.Builder builder;

    /** Builder() */
    public f0_2() {
        this(new Request.Builder());
    }

    /** Wraps a real builder, e.g. request.newBuilder(). */
    public f0_2(Request.Builder builder) {
        this.builder = builder;
    }

    /** The real builder. */
    public final Request.Builder real() {
        return builder;
    }

    /** url(String) */
    public final f0_2 e(String url) {
        builder.url(url);
        return this;
    }

    /** addHeader(String, String) */
    public final f0_2 a(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    /** method(String, RequestBody) */
    public final f0_2 d(String method, RequestBody body) {
        builder.method(method, body);
        return this;
    }
}
