package app.response;

import listener.ResponseListener;
import requests.RequestError;

/**
 * Stand-in for Fast Android Networking's StringRequestListener
 * (com.amitshekhar.android:android-networking, not served here) under the member names
 * parseStreams/onVolleyError.
 */
public interface ResponseSink extends ResponseListener {

    /** StringRequestListener.onResponse(String). */
    void parseStreams(String response);

    /** StringRequestListener.onError(ANError). */
    void onVolleyError(RequestError error);

    @Override
    default void onResponse(String response) {
        parseStreams(response);
    }

    @Override
    default void onFailure(RequestError error) {
        onVolleyError(error);
    }
}
