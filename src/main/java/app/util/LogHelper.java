package app.util;

import android.util.Log;

/** Logging outlines: one debug line of a prefix and a value under a tag. */
public final class LogHelper {

    private LogHelper() {
    }

    public static void log(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }
}
