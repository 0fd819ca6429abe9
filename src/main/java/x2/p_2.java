package x2;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * com.android.volley.Response (no public constructor) under the name the callers use: wraps the
 * real Response made by Response.success or Response.error.
 */
public class p_2 {

    private final Response<?> response;

    /** Response.success(result, cacheEntry). */
    public p_2(Object result, Cache.Entry cacheEntry) {
        this(Response.success(result, cacheEntry));
    }

    /** Response.error(error). */
    public p_2(VolleyError error) {
        this(Response.<Object>error(error));
    }

    public p_2(Response<?> response) {
        this.response = response;
    }

    /** The real Response. */
    public Response<?> response() {
        return response;
    }
}
