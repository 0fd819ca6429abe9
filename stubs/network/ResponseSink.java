package network;

import listener.ResponseListener;
import requests.RequestError;

/**
 * Stand-in for Fast Android Networking's StringRequestListener
 * (com.amitshekhar.android:android-networking, not served here) under the member names
 * parseResponse/handleError.
 */
public interface ResponseSink extends ResponseListener {

    /** StringRequestListener.onResponse(String). */
    void parseResponse(String response);

    /** StringRequestListener.onError(ANError). */
    void handleError(RequestError error);

    @Override
    default void onResponse(String response) {
        parseResponse(response);
    }

    @Override
    default void onFailure(RequestError error) {
        handleError(error);
    }
}
