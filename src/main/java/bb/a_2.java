package bb;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Volley's com.android.volley.toolbox.HttpHeaderParser and Glide's
 * com.bumptech.glide.load.ImageHeaderParserUtils, which R8 merged into one static class.
 */
public final class a_2 {

    private a_2() {
    }

    /** HttpHeaderParser.parseCharset(headers, defaultCharset); the callers pass the default first. */
    public static String N(String defaultCharset, Map<String, String> headers) {
        return HttpHeaderParser.parseCharset(headers, defaultCharset);
    }

    /** HttpHeaderParser.parseCacheHeaders(response); null when the response may not be cached. */
    public static x2.b_2 M(NetworkResponse response) {
        com.android.volley.Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
        return entry == null ? null : new x2.b_2(entry);
    }

    /** ImageHeaderParserUtils.getType(parsers, is, byteArrayPool). */
    public static ImageHeaderParser.ImageType A(ArrayPool byteArrayPool, InputStream is,
            List<ImageHeaderParser> parsers) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, is, byteArrayPool);
    }
}
