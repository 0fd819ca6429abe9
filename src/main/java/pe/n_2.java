package pe;

import com.google.gson.Gson;

/**
 * com.google.gson.Gson (final in Gson) under the name the callers use: wraps a real Gson and
 * hands each call on to it.
 */
public class n_2 {

    private final Gson gson;

    public n_2(Gson gson) {
        this.gson = gson;
    }

    /** fromJson(String, Class); the callers pass the class first. */
    public <T> T b(Class<T> classOfT, String json) {
        return gson.fromJson(json, classOfT);
    }

    /** toJson(Object). */
    public String e(Object src) {
        return gson.toJson(src);
    }
}
