package ji;

import java.util.List;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * okhttp3.OkHttpClient.Builder under the name the callers use. The real class is final, so this
 * wraps one and hands on; the readable builder names (http.HttpClientBuilder) extend it.
 */
public class c0_2 {
    private final OkHttpClient.Builder builder;

    /** interceptors(): the builder's own mutable list, so adding to it adds an interceptor. */
    public final List<Interceptor> c;

    /** Builder() */
    public c0_2() {
        this(new OkHttpClient.Builder());
    }

    /** Wraps a real builder, e.g. one already given a proxy. */
    public c0_2(OkHttpClient.Builder builder) {
        this.builder = builder;
        this.c = builder.interceptors();
    }

    /** The real builder. */
    public final OkHttpClient.Builder real() {
        return builder;
    }

    /** proxyAuthenticator(Authenticator) */
    public final c0_2 d(Authenticator authenticator) {
        builder.proxyAuthenticator(authenticator);
        return this;
    }

    /** addNetworkInterceptor(Interceptor) */
    public final c0_2 b(Interceptor interceptor) {
        builder.addNetworkInterceptor(interceptor);
        return this;
    }
}
