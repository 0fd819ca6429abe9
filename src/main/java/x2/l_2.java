package x2;

import com.android.volley.Request;

/**
 * com.android.volley.Request under the name the callers use: wraps a real request; Kotlin reads
 * g (the lock) and sets l (delivered) through getG() and setL().
 */
public class l_2 {

    private final Request<?> request;

    public l_2(Request<?> request) {
        this.request = request;
    }

    /** The lock the delivered flag is set under (Volley's own mLock is private). */
    public Object getG() {
        return request;
    }

    /** hasHadResponseDelivered(). */
    public boolean getL() {
        return request.hasHadResponseDelivered();
    }

    /** markDelivered(); Volley has no way back to undelivered. */
    public void setL(boolean delivered) {
        if (!delivered) {
            throw new IllegalArgumentException("a Volley request cannot be marked undelivered");
        }
        request.markDelivered();
    }

    /** The real Request. */
    public Request<?> real() {
        return request;
    }

    /** addMarker(String). */
    public void a(String tag) {
        request.addMarker(tag);
    }
}
