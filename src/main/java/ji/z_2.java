package ji;

import gg.c5_2;
import okhttp3.HttpUrl;

/**
 * okhttp3.HttpUrl under the name the callers use. The real class is final, so this wraps one and
 * hands on.
 */
public final class z_2 {
    /** HttpUrl.Companion */
    public static final c5_2 j = new c5_2(HttpUrl.Companion);

    private final HttpUrl url;

    /** url: the whole URL as a string (HttpUrl.toString()). */
    public final String h;

    /** Wraps a real HttpUrl. */
    public z_2(HttpUrl url) {
        this.url = url;
        this.h = url.toString();
    }

    /** The real HttpUrl. */
    public HttpUrl real() {
        return url;
    }
}
