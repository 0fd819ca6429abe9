package ji;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * okhttp3.ResponseBody under the name the callers use; wraps the real body and hands on.
 */
public final class k0_2 {
    private final ResponseBody body;

    /** Wraps a real response body. */
    public k0_2(ResponseBody body) {
        this.body = body;
    }

    /** The real body. */
    public ResponseBody real() {
        return body;
    }

    /** string() */
    public String I() throws IOException {
        return body.string();
    }

    /** close() */
    public void close() {
        body.close();
    }
}
