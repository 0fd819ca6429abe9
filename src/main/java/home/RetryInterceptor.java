package home;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor of the PM home row requests (UiLoadTask 24): a 5xx answer or a dropped connection is
 * sent again, up to three tries in all; kind (the row request, 5, 1, 2, 3, 4) tags the log.
 */
public final class RetryInterceptor implements Interceptor {
    public final int kind;

    public RetryInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        IOException last = null;
        for (int attempt = 1; attempt <= 3; attempt++) {
            try {
                Response response = chain.proceed(chain.request());
                if (response.code() < 500 || attempt == 3) {
                    return response;
                }
                Log.d("home_retry_" + kind, "code " + response.code() + ", try " + attempt);
                response.close();
            } catch (IOException e) {
                Log.d("home_retry_" + kind, "failed, try " + attempt + ": " + e.getMessage());
                last = e;
            }
        }
        throw last != null ? last : new IOException("no response");
    }
}
