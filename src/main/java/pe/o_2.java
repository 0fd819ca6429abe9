package pe;

import com.google.gson.GsonBuilder;

/**
 * com.google.gson.GsonBuilder (final in Gson) under the name the callers use: the two flags the
 * callers set are handed to the real builder when a() creates the Gson.
 */
public class o_2 {

    /** escapeHtmlChars; false means disableHtmlEscaping(). */
    public boolean i = true;

    /** prettyPrinting; true means setPrettyPrinting(). */
    public boolean j;

    /** create(). */
    public n_2 a() {
        GsonBuilder builder = new GsonBuilder();
        if (j) {
            builder.setPrettyPrinting();
        }
        if (!i) {
            builder.disableHtmlEscaping();
        }
        return new n_2(builder.create());
    }
}
