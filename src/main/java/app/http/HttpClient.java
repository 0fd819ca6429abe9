package app.http;

import ji.c0_2;
import ji.d0_2;

/**
 * okhttp3.OkHttpClient under the name the callers in this package use (as http.HttpCall, it is a
 * ji.d0_2, whose wrapping and newCall it keeps).
 */
public class HttpClient extends d0_2 {
    /** OkHttpClient() */
    public HttpClient() {
        super();
    }

    /** OkHttpClient(Builder) */
    public HttpClient(c0_2 builder) {
        super(builder);
    }
}
