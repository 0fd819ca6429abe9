package http;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ji.c0_2;
import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * okhttp3.OkHttpClient.Builder under the name the callers use, with the members they call by
 * readable names; the wrapping is ji.c0_2's, so a builder made here is also a c0_2.
 */
public class HttpClientBuilder extends c0_2 {
    /** interceptors(): the builder's own mutable list, so adding to it adds an interceptor. */
    public final List<Interceptor> interceptors;

    /** interceptors(), under another name */
    public final List<Interceptor> settings;

    /** Builder() */
    public HttpClientBuilder() {
        this(new OkHttpClient.Builder());
    }

    /** Wraps a real builder, e.g. one already given a proxy. */
    public HttpClientBuilder(OkHttpClient.Builder builder) {
        super(builder);
        this.interceptors = builder.interceptors();
        this.settings = this.interceptors;
    }

    /** proxyAuthenticator(Authenticator) */
    public HttpClientBuilder proxyAuthenticator(Authenticator authenticator) {
        real().proxyAuthenticator(authenticator);
        return this;
    }

    /** proxyAuthenticator(Authenticator), under another name */
    public HttpClientBuilder setProxyAuthenticator(Authenticator authenticator) {
        return proxyAuthenticator(authenticator);
    }

    /** proxyAuthenticator(Authenticator), under another name */
    public HttpClientBuilder setAuthenticator(Authenticator authenticator) {
        return proxyAuthenticator(authenticator);
    }

    /** proxyAuthenticator(Authenticator), under another name */
    public HttpClientBuilder setHandler(Authenticator authenticator) {
        return proxyAuthenticator(authenticator);
    }

    /** proxyAuthenticator(Authenticator), under another name */
    public HttpClientBuilder setProxyHandler(Authenticator authenticator) {
        return proxyAuthenticator(authenticator);
    }

    /** proxyAuthenticator(Authenticator), under another name */
    public HttpClientBuilder configure(Authenticator authenticator) {
        return proxyAuthenticator(authenticator);
    }

    /** proxyAuthenticator(Authenticator), under another name */
    public HttpClientBuilder setCallback(Authenticator authenticator) {
        return proxyAuthenticator(authenticator);
    }

    /** authenticator(Authenticator) */
    public HttpClientBuilder authenticator(Authenticator authenticator) {
        real().authenticator(authenticator);
        return this;
    }

    /** The followRedirects setting (property followRedirects). */
    public boolean getFollowRedirects() {
        return real().getFollowRedirects$okhttp();
    }

    /** followRedirects(boolean) */
    public void setFollowRedirects(boolean followRedirects) {
        real().followRedirects(followRedirects);
    }

    /** The followSslRedirects setting (property followSslRedirects). */
    public boolean getFollowSslRedirects() {
        return real().getFollowSslRedirects$okhttp();
    }

    /** followSslRedirects(boolean) */
    public void setFollowSslRedirects(boolean followSslRedirects) {
        real().followSslRedirects(followSslRedirects);
    }

    /** connectTimeout(long, TimeUnit) */
    public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
        real().connectTimeout(timeout, unit);
        return this;
    }

    /** readTimeout(long, TimeUnit) */
    public HttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
        real().readTimeout(timeout, unit);
        return this;
    }
}
