package x2;

import com.android.volley.Cache;

/**
 * com.android.volley.Cache.Entry under the name the callers use: a copy of the entry Volley's
 * HttpHeaderParser makes.
 */
public class b_2 extends Cache.Entry {

    public b_2(Cache.Entry entry) {
        this.data = entry.data;
        this.etag = entry.etag;
        this.serverDate = entry.serverDate;
        this.lastModified = entry.lastModified;
        this.ttl = entry.ttl;
        this.softTtl = entry.softTtl;
        this.responseHeaders = entry.responseHeaders;
        this.allResponseHeaders = entry.allResponseHeaders;
    }
}
