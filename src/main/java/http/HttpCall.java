package http;

import ji.c0_2;
import ji.d0_2;

/**
 * okhttp3.OkHttpClient under the name the callers use; the wrapping and newCall are ji.d0_2's,
 * so a client made here is also a d0_2.
 */
public class HttpCall extends d0_2 {
    /** OkHttpClient() */
    public HttpCall() {
        super();
    }

    /** OkHttpClient(Builder) */
    public HttpCall(c0_2 builder) {
        super(builder);
    }
}
