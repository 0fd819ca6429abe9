package errors;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import hosts.SourceCallback;

/** Volley error listener of CookieRequest (kind 2: the Mail.ru video meta): the failure goes to onError. */
public final class RequestErrorHandler implements Response.ErrorListener {
    public final SourceCallback callback;
    public final int kind;

    public RequestErrorHandler(SourceCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(String.valueOf(error.getMessage()));
    }
}
