package app.animation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor of the SM (wecima) home section requests (DispatchTask 24): each request goes out
 * with a desktop browser User-Agent and the site's own origin as Referer, keeping any such header
 * the request already has. kind is the section request it serves (4, 1, 2, 3).
 */
public final class AnimationInterceptor implements Interceptor {
    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 "
            + "(KHTML, like Gecko) Chrome/135.0.0.0 Safari/537.36";
    public final int kind;

    public AnimationInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (request.header("User-Agent") == null) {
            builder.header("User-Agent", USER_AGENT);
        }
        if (request.header("Referer") == null) {
            builder.header("Referer", request.url().scheme() + "://" + request.url().host() + "/");
        }
        return chain.proceed(builder.build());
    }
}
