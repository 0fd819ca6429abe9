package network;

import com.android.volley.Response;

/** com.android.volley.Response.Listener under the name the callers use. */
public interface ResponseListener extends Response.Listener<Object> {
}
