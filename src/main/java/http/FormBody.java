package http;

import java.util.List;

import ji.u;

/**
 * okhttp3.FormBody under the name the callers use; like ji.u, which it extends, a RequestBody
 * that wraps the real form body and hands on.
 */
public class FormBody extends u {
    /** FormBody(encodedNames, encodedValues) */
    public FormBody(List<String> encodedNames, List<String> encodedValues) {
        super(encodedNames, encodedValues);
    }

    /** Wraps a real form body. */
    public FormBody(okhttp3.FormBody body) {
        super(body);
    }
}
