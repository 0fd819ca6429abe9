package http;

import ji.f0_2;
import ji.g0_2;
import okhttp3.Request;

/**
 * okhttp3.Request under the name the callers use; the wrapping is ji.g0_2's, so a request made
 * here is also a g0_2.
 */
public class HttpRequest extends g0_2 {
    /** Request(Builder), i.e. builder.build() */
    public HttpRequest(f0_2 builder) {
        super(builder);
    }

    /** Wraps a real request. */
    public HttpRequest(Request request) {
        super(request);
    }
}
