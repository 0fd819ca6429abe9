package gg;

import java.nio.charset.Charset;

import okhttp3.HttpUrl;

/**
 * okhttp3.HttpUrl.Companion under the name the callers use; its static b is the
 * companion's canonicalize with Kotlin's default-argument mask, as FormBody.Builder.add calls it.
 */
public final class c5_2 {
    /**
     * HttpUrl.Companion.canonicalize(input, pos, limit, encodeSet, alreadyEncoded, strict,
     * plusIsSpace, unicodeAllowed, charset), each argument whose bit is set in mask taking its
     * default value.
     */
    public static String b(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded,
            boolean strict, boolean plusIsSpace, boolean unicodeAllowed, Charset charset, int mask) {
        return HttpUrl.Companion.canonicalize$okhttp(input,
                (mask & 1) != 0 ? 0 : pos,
                (mask & 2) != 0 ? input.length() : limit,
                encodeSet,
                (mask & 8) == 0 && alreadyEncoded,
                (mask & 16) == 0 && strict,
                (mask & 32) == 0 && plusIsSpace,
                (mask & 64) == 0 && unicodeAllowed,
                (mask & 128) != 0 ? null : charset);
    }
}
