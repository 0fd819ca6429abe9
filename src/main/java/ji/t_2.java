package ji;

import okhttp3.FormBody;

/**
 * okhttp3.FormBody.Builder under the name the callers use. The real class is final, so this wraps
 * one and hands on; http.FormBodyBuilder extends it.
 */
public class t_2 {
    private final FormBody.Builder builder = new FormBody.Builder();

    /** The real builder. */
    public final FormBody.Builder real() {
        return builder;
    }

    /** add(String, String) */
    public final t_2 a(String name, String value) {
        builder.add(name, value);
        return this;
    }

    /** build() */
    public final u b() {
        return new u(builder.build());
    }
}
