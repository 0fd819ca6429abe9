package a3;

import java.util.Objects;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * App outlines that R8 placed in this package: okhttp3 OkHttpClient.newCall(builder.build()) and
 * Kotlin's null check (Objects.requireNonNull).
 */
public final class CallUtils {

    private CallUtils() {
    }

    /** client.newCall(builder.build()) */
    public static Call newCall(Request.Builder builder, OkHttpClient client) {
        return client.newCall(builder.build());
    }

    /** Throws NullPointerException when value is null (Intrinsics.checkNotNull). */
    public static void check(Object value) {
        Objects.requireNonNull(value);
    }
}
