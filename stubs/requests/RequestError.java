package requests;

/**
 * Stand-in for Fast Android Networking's ANError
 * (com.amitshekhar.android:android-networking, not served here); works on OkHttp.
 */
public final class RequestError extends Exception {

    RequestError(String message, Throwable cause) {
        super(message, cause);
    }
}
