package listener;

import requests.RequestError;

/**
 * Stand-in for Fast Android Networking's StringRequestListener
 * (com.amitshekhar.android:android-networking, not served here); requests.HttpClient calls it.
 */
public interface ResponseListener {

    /** StringRequestListener.onResponse(String). */
    void onResponse(String response);

    /** StringRequestListener.onError(ANError). */
    void onFailure(RequestError error);
}
