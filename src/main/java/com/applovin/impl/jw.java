package com.applovin.impl;

import android.util.Log;

/** App outlines that R8 placed in this package: logging. */
public final class jw {

    private jw() {
    }

    /** Logs prefix + value as an error under tag. */
    public static void v(String prefix, String value, String tag) {
        Log.e(tag, prefix + value);
    }
}
