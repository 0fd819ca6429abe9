/*
 * Runs each HttpRequest as an OkHttp GET, handing the body or a RequestError to the listener on
 * the main thread.
 */
package requests;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import listener.ResponseListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for Fast Android Networking's ANRequest (com.amitshekhar.android:android-networking,
 * not served here); works on OkHttp: a GET run on OkHttp's threads, the result handed on the main thread.
 */
public final class HttpClient {

    /** One client for all requests, with FAN's default 60 s timeouts. */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    private final Request request;

    /** new ANRequest(GetRequestBuilder), i.e. builder.build(). */
    public HttpClient(HttpRequest builder) {
        Request.Builder okRequest = new Request.Builder().url(builder.url).headers(builder.headers.build());
        if (builder.userAgent != null) {
            okRequest.addHeader("User-Agent", builder.userAgent);
        }
        request = okRequest.get().build();
    }

    /** ANRequest.getAsString(StringRequestListener). */
    public void enqueue(ResponseListener listener) {
        getAsString(listener);
    }

    /** ANRequest.getAsString(StringRequestListener). */
    public void execute(ResponseListener listener) {
        getAsString(listener);
    }

    private void getAsString(ResponseListener listener) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(listener, new RequestError(e.toString(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    if (response.code() >= 400) {
                        // Unlike Fast Android Networking's ANError, which keeps the status code
                        // and error body, this error holds only the message "HTTP " plus code.
                        deliverError(listener, new RequestError("HTTP " + response.code(), null));
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(text));
                    }
                } catch (IOException e) {
                    deliverError(listener, new RequestError(e.toString(), e));
                }
            }
        });
    }

    private static void deliverError(ResponseListener listener, RequestError error) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(error));
    }
}
