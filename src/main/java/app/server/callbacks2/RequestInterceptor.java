package app.server.callbacks2;

import java.io.IOException;

import app.server.ClientSetup;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The interceptor the proxied server clients add next to their proxy authenticator:
 * RequestInterceptor(mode). Like app.server.ClientSetup (which the Kotlin screens use under this
 * name) it sends the WebView's cookies and a browser User-Agent with each request and keeps the
 * answer's cookies; mode (the caller's number) tags the log.
 */
public final class RequestInterceptor implements Interceptor {
    public final int mode;

    public RequestInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return new ClientSetup(null, mode).intercept(chain);
    }
}
