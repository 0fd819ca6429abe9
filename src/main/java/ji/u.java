package ji;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * okhttp3.FormBody under the name the callers use. The real class is final, so this is a
 * RequestBody that wraps one and hands on.
 */
public class u extends RequestBody {
    private final FormBody body;

    /** FormBody(encodedNames, encodedValues) */
    public u(List<String> encodedNames, List<String> encodedValues) {
        this(new FormBody(encodedNames, encodedValues));
    }

    /** Wraps a real form body, e.g. one from FormBody.Builder.build(). */
    public u(FormBody body) {
        this.body = body;
    }

    /** The real form body. */
    public final FormBody real() {
        return body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
