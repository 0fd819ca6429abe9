/*
 * A Volley JSON-object request whose getHeaders and parseNetworkResponse are final and hand on to
 * h and p, so subclasses change headers and parsing only there; the response reaches p wrapped in
 * x2.j_2 and its result is unwrapped from x2.p_2.
 */
package y2;

import java.util.Map;

import org.json.JSONObject;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * com.android.volley.toolbox.JsonObjectRequest under the name the callers use; subclasses
 * override h() and p() for the real getHeaders() and parseNetworkResponse().
 */
public class i_2 extends JsonObjectRequest {

    @SuppressWarnings("deprecation")
    public i_2(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        return h();
    }

    /** getHeaders(). */
    public Map<String, String> h() throws AuthFailureError {
        return super.getHeaders();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // The cast holds as long as p returns a p_2 around a Response of JSONObject, as the
        // default p does.
        return (Response<JSONObject>) p(new x2.j_2(response)).response();
    }

    /** parseNetworkResponse(NetworkResponse). */
    public x2.p_2 p(x2.j_2 response) {
        return new x2.p_2(super.parseNetworkResponse(response));
    }
}
