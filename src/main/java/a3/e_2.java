package a3;

import android.util.Log;

/** App outline that R8 placed in this package: an android.util.Log.d line of a prefix and a value. */
public final class e_2 {

    private e_2() {
    }

    /** Log.d(tag, prefix + value) */
    public static void x(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }
}
