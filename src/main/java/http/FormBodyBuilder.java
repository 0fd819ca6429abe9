package http;

import ji.t_2;

/**
 * okhttp3.FormBody.Builder under the name the callers use, with the members they call by readable
 * names; the wrapping is ji.t_2's.
 */
public class FormBodyBuilder extends t_2 {
    /** add(String, String) */
    public FormBodyBuilder add(String name, String value) {
        real().add(name, value);
        return this;
    }

    /** build() */
    public FormBody build() {
        return new FormBody(real().build());
    }
}
