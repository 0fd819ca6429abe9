package callback;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Interceptor of the SM search client (kind 1): the requests go out with a desktop browser User-Agent. */
public final class RequestCallback implements Interceptor {
    static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 "
            + "(KHTML, like Gecko) Chrome/135.0.0.0 Safari/537.36";
    public final int kind;

    public RequestCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", USER_AGENT).build());
    }
}
