package requests;

import okhttp3.Headers;

/**
 * Stand-in for Fast Android Networking's ANRequest.GetRequestBuilder
 * (com.amitshekhar.android:android-networking, not served here); works on OkHttp.
 */
public final class HttpRequest {

    final String url;
    final Headers.Builder headers = new Headers.Builder();

    /** Sent as the User-Agent header when set (GetRequestBuilder.setUserAgent). */
    public String userAgent;

    public HttpRequest(String url) {
        this.url = url;
    }

    /** GetRequestBuilder.addHeaders(key, value). */
    public HttpRequest addHeader(String name, String value) {
        headers.add(name, value);
        return this;
    }
}
