package h7;

import java.util.Objects;

import android.util.Log;

import http.HeaderBuilder;
import ji.g0_2;

/**
 * App outlines that R8 placed in this package: okhttp3 request.newBuilder().header(name, value)
 * and pairs of android.util.Log.d lines.
 */
public final class d_2 {

    private d_2() {
    }

    /**
     * request.newBuilder().header(name, value); checked is the same request, null-checked first
     * as the outline did.
     */
    public static HeaderBuilder p(g0_2 checked, g0_2 request, String name, String value) {
        Objects.requireNonNull(checked);
        return new HeaderBuilder(request.real().newBuilder()).header(name, value);
    }

    /** Log.d(tag, prefix + value), then Log.d(secondTag, message) */
    public static void x(String prefix, String value, String tag, String secondTag, String message) {
        Log.d(tag, prefix + value);
        Log.d(secondTag, message);
    }

    /** Log.d(tag, prefix + value), then Log.d(secondTag, secondPrefix + secondValue) */
    public static void y(String prefix, String value, String tag, String secondPrefix, String secondValue,
            String secondTag) {
        Log.d(tag, prefix + value);
        Log.d(secondTag, secondPrefix + secondValue);
    }
}
