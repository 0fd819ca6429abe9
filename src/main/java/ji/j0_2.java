package ji;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * okhttp3.Response under the name the callers use. The real class is final, so this wraps one and
 * hands on.
 */
public final class j0_2 {
    private final Response response;

    /** request */
    public final g0_2 b;

    /** body, or null when the response has none */
    public final ResponseBody i;

    /** isSuccessful */
    public final boolean r;

    /** Wraps a real response. */
    public j0_2(Response response) {
        this.response = response;
        this.b = new g0_2(response.request());
        this.i = response.body();
        this.r = response.isSuccessful();
    }

    /** The real response. */
    public Response real() {
        return response;
    }

    /** isSuccessful() */
    public boolean I() {
        return response.isSuccessful();
    }

    /** body() */
    public ResponseBody a() {
        return i;
    }

    /** close() */
    public void close() {
        response.close();
    }
}
