package http;

import ji.f0_2;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * okhttp3.Request.Builder under the name the callers use, with the members they call by readable
 * names; the wrapping is ji.f0_2's, so a builder made here is also an f0_2.
 */
public class HeaderBuilder extends f0_2 {
    /** Builder() */
    public HeaderBuilder() {
        super();
    }

    /** Wraps a real builder, e.g. request.newBuilder(). */
    public HeaderBuilder(Request.Builder builder) {
        super(builder);
    }

    /** url(String) */
    public HeaderBuilder url(String url) {
        real().url(url);
        return this;
    }

    /** url(String), under another name */
    public HeaderBuilder setUrl(String url) {
        return url(url);
    }

    /** addHeader(String, String) */
    public HeaderBuilder addHeader(String name, String value) {
        real().addHeader(name, value);
        return this;
    }

    /** header(String, String) */
    public HeaderBuilder header(String name, String value) {
        real().header(name, value);
        return this;
    }

    /** method(String, RequestBody) */
    public HeaderBuilder method(String method, RequestBody body) {
        real().method(method, body);
        return this;
    }

    /** method(String, RequestBody), under another name */
    public HeaderBuilder setMethod(String method, RequestBody body) {
        return method(method, body);
    }
}
