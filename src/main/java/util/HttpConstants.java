package util;

import java.util.concurrent.ThreadLocalRandom;

import http.HeaderBuilder;

/**
 * Small outlines R8 gathered under one name: a request builder for a url, a two-part string
 * concatenation on a given StringBuilder, and a random pick among n choices (which of the home
 * paths is requested first).
 */
public final class HttpConstants {
    private HttpConstants() {
    }

    /** new Request.Builder().url(url) */
    public static HeaderBuilder requestBuilder(String url) {
        return new HeaderBuilder().url(url);
    }

    /** sb.append(a).append(b).toString() */
    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /** A random index in [0, n). */
    public static int switchIndex(int n) {
        return ThreadLocalRandom.current().nextInt(n);
    }
}
