package app.verify;

import com.google.protobuf.HostSourceListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks that a direct link answers (a HEAD request, redirects followed) and hands the address it
 * ends at to the listener; a dead link is only logged.
 */
public final class LinkVerifier {
    private LinkVerifier() {
    }

    public static void verify(String url, HostSourceListener listener) {
        Request request = new Request.Builder().url(url).head().header("Referer", url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        listener.onSource(url, r.request().url().toString());
                    } else {
                        System.out.println("LinkVerifier: " + r.code() + " for " + url);
                    }
                }
            }
        });
    }
}
