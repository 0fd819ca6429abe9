package app.encoding;

import java.nio.charset.Charset;

import gg.c5_2;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Two okhttp3 statics under the name the callers use: HttpUrl.Companion's canonicalize (as
 * gg.c5_2.b) and RequestBody.create(String, MediaType).
 */
public final class UrlEncoder {
    private UrlEncoder() {
    }

    /** HttpUrl.Companion.canonicalize with Kotlin's default-argument mask; see gg.c5_2.b. */
    public static String encode(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded,
            boolean strict, boolean plusIsSpace, boolean unicodeAllowed, Charset charset, int mask) {
        return c5_2.b(input, pos, limit, encodeSet, alreadyEncoded, strict, plusIsSpace, unicodeAllowed, charset, mask);
    }

    /** RequestBody.create(String, MediaType) */
    public static RequestBody toBody(String content, MediaType contentType) {
        return RequestBody.create(content, contentType);
    }
}
