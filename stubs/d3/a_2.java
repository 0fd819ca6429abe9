package d3;

import listener.ResponseListener;
import requests.RequestError;

/**
 * Stand-in for Fast Android Networking's StringRequestListener
 * (com.amitshekhar.android:android-networking, not served here) under the member names l/m.
 */
public interface a_2 extends ResponseListener {

    /** StringRequestListener.onResponse(String). */
    void l(String response);

    /** StringRequestListener.onError(ANError). */
    void m(RequestError error);

    @Override
    default void onResponse(String response) {
        l(response);
    }

    @Override
    default void onFailure(RequestError error) {
        m(error);
    }
}
