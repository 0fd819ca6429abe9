package app.video.server;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor that logs each request going out through the proxy and the status that came
 * back (kind 1: the SV server page requests, app.dispatch2.ResultDispatcher 23).
 */
public final class LogInterceptor implements Interceptor {
    public final int kind;

    public LogInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d("ProxyRequest", request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d("ProxyResponse", response.code() + " " + request.url());
        return response;
    }
}
