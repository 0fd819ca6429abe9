package app.server;

import android.util.Log;
import android.webkit.CookieManager;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The interceptor the scraper screens add to their proxied clients: ClientSetup(screen, kind).
 * It shares the WebView's cookies with OkHttp - the cookies the WebView holds for the request's
 * url go out with it (unless the caller set its own Cookie header), and the answer's Set-Cookie
 * values are kept back in the WebView's store - and gives the request a browser User-Agent when
 * it has none. kind (the caller's number) tags the log.
 */
public final class ClientSetup implements Interceptor {
    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 "
            + "(KHTML, like Gecko) Chrome/135.0.0.0 Safari/537.36";

    public final Object owner;
    public final int kind;

    public ClientSetup(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        Request.Builder builder = request.newBuilder();
        CookieManager cookies = CookieManager.getInstance();
        String cookie = request.header("Cookie");
        if (cookie == null || cookie.isEmpty()) {
            String shared = cookies.getCookie(url);
            if (shared != null && !shared.isEmpty()) {
                builder.header("Cookie", shared);
            }
        }
        if (request.header("User-Agent") == null) {
            builder.header("User-Agent", USER_AGENT);
        }
        Response response = chain.proceed(builder.build());
        List<String> setCookies = response.headers("Set-Cookie");
        for (String value : setCookies) {
            cookies.setCookie(url, value);
        }
        if (!setCookies.isEmpty()) {
            cookies.flush();
        }
        Log.d("ClientSetup", kind + " " + response.code() + " " + url);
        return response;
    }
}
