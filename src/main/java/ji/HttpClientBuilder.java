package ji;

import java.util.List;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * okhttp3.OkHttpClient.Builder under the name Server_Activity_FS uses, with its mis-named members;
 * the wrapping is c0_2's.
 */
public class HttpClientBuilder extends c0_2 {
    /** interceptors(): the builder's own mutable list. */
    public final List<Interceptor> client;

    /** Builder() */
    public HttpClientBuilder() {
        this(new OkHttpClient.Builder());
    }

    /** Wraps a real builder, e.g. one already given a proxy. */
    public HttpClientBuilder(OkHttpClient.Builder builder) {
        super(builder);
        this.client = builder.interceptors();
    }

    /** proxyAuthenticator(Authenticator): the argument is an Authenticator, not an Interceptor. */
    public HttpClientBuilder addInterceptor(Authenticator authenticator) {
        real().proxyAuthenticator(authenticator);
        return this;
    }
}
