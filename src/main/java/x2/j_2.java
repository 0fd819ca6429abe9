package x2;

import java.util.Map;

import com.android.volley.NetworkResponse;

/**
 * com.android.volley.NetworkResponse under the name the callers use: a copy of the response
 * Volley hands over, with data and headers under the names a and b.
 */
public class j_2 extends NetworkResponse {

    /** data. */
    public final byte[] a;

    /** headers. */
    public final Map<String, String> b;

    public j_2(NetworkResponse response) {
        super(response.statusCode, response.data, response.notModified, response.networkTimeMs,
                response.allHeaders);
        this.a = response.data;
        this.b = response.headers;
    }
}
