/*
 * Request that hands its URL, a null second argument and the given JSON and error handlers to its
 * superclass, and turns the response body into a JSONObject.
 */
package app.scrape;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import errors.RequestErrorHandler;
import responses.JsonResponseHandler;

public final class CookieRequest extends y2.i_2 {

    public CookieRequest(String url, JsonResponseHandler listener, RequestErrorHandler errorListener) {
        super(url, null, listener, errorListener);
    }

    @Override
    public final Map<String, String> h() {
        return new HashMap<>();
    }

    @Override
    public final x2.p_2 p(x2.j_2 response) {
        x2.p_2 result;
        // Encoding failures and JSON parse failures are both wrapped in x2.i_2 and returned as a
        // result rather than thrown.
        try {
            String jsonString = new String(response.a, bb.a_2.N("utf-8", response.b));
            JSONObject jsonData = new JSONObject(jsonString);
            x2.b_2 cache = bb.a_2.M(response);
            result = new x2.p_2(jsonData, cache);
        } catch (UnsupportedEncodingException e) {
            x2.i_2 parseError = new x2.i_2(e);
            result = new x2.p_2(parseError);
        } catch (JSONException je) {
            x2.i_2 error = new x2.i_2(je);
            result = new x2.p_2(error);
        }
        return result;
    }
}
