package com.bumptech.glide;

import com.bumptech.glide.util.Preconditions;

/**
 * com.bumptech.glide.util.Preconditions under the name the callers use; m is checkNotNull.
 */
public final class c_2 {

    private c_2() {
    }

    public static <T> T m(T arg) {
        return Preconditions.checkNotNull(arg);
    }
}
